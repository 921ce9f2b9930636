package com.hecorat.screenrecorder.free.activities.image_editor;

import helpers.LicenseHelper;

/**
 * Sets the injected fields of AddTextActivity.
 */
public final class AddTextActivityInjector {
    public static void inject(AddTextActivity instance, LicenseHelper licenseHelper) {
        instance.licenseHelper = licenseHelper;
    }
}
