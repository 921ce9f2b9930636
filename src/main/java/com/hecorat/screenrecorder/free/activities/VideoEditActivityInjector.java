package com.hecorat.screenrecorder.free.activities;

import com.hecorat.screenrecorder.free.ui.bubble.GlobalBubbleManager;

import helpers.LicenseHelper;

public final class VideoEditActivityInjector {
    public static void injectLicenseHelper(VideoEditActivity instance, LicenseHelper licenseHelper) {
        instance.licenseHelper = licenseHelper;
    }

    public static void injectGlobalBubbleManager(VideoEditActivity instance, GlobalBubbleManager globalBubbleManager) {
        instance.globalBubbleManager = globalBubbleManager;
    }
}
