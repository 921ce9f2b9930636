package com.hecorat.screenrecorder.free.activities;

import helpers.LicenseHelper;

/**
 * Sets the injected field of VideoRepairActivity.
 */
public final class VideoRepairActivityInjector {
    public static void inject(VideoRepairActivity instance, LicenseHelper licenseHelper) {
        instance.licenseHelper = licenseHelper;
    }
}
