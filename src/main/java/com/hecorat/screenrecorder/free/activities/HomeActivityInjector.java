package com.hecorat.screenrecorder.free.activities;

import com.google.firebase.analytics.FirebaseAnalytics;

import helpers.LicenseHelper;

/**
 * Sets the injected fields of HomeActivity.
 */
public final class HomeActivityInjector {
    public static void injectLicenseHelper(HomeActivity instance, LicenseHelper licenseHelper) {
        instance.licenseHelper = licenseHelper;
    }

    public static void injectAnalytics(HomeActivity instance, FirebaseAnalytics analytics) {
        instance.analytics = analytics;
    }
}
