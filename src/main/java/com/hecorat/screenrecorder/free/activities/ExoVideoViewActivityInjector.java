/*
 * Field setters for the activity's three injected dependencies. The fields have package access, so
 * these setters must sit in the activity's own package to reach them.
 */
package com.hecorat.screenrecorder.free.activities;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.hecorat.screenrecorder.free.ui.bubble.GlobalBubbleManager;

import helpers.LicenseHelper;

/**
 * Sets the injected fields of ExoVideoViewActivity.
 */
public final class ExoVideoViewActivityInjector {
    public static void injectAnalytics(ExoVideoViewActivity instance, FirebaseAnalytics analytics) {
        instance.analytics = analytics;
    }

    public static void injectLicenseHelper(ExoVideoViewActivity instance, LicenseHelper licenseHelper) {
        instance.licenseHelper = licenseHelper;
    }

    public static void injectGlobalBubbleManager(ExoVideoViewActivity instance, GlobalBubbleManager globalBubbleManager) {
        instance.globalBubbleManager = globalBubbleManager;
    }
}
