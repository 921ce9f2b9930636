package com.hecorat.screenrecorder.free.activities;

import com.google.firebase.analytics.FirebaseAnalytics;

import helpers.LicenseHelper;

/**
 * Sets the injected fields of IABTableActivity.
 */
public final class IabTableActivityInjector {
    public static void injectLicenseHelper(IABTableActivity instance, LicenseHelper licenseHelper) {
        instance.licenseHelper = licenseHelper;
    }

    public static void injectAnalytics(IABTableActivity instance, FirebaseAnalytics analytics) {
        instance.analytics = analytics;
    }
}
