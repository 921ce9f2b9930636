package com.hecorat.screenrecorder.free.activities.permission;

import com.google.firebase.analytics.FirebaseAnalytics;

import helpers.LicenseHelper;

public final class AskPermissionActivityInjector {
    public static void injectAnalytics(AskPermissionActivity instance, FirebaseAnalytics analytics) {
        instance.analytics = analytics;
    }

    public static void injectLicenseHelper(AskPermissionActivity instance, LicenseHelper licenseHelper) {
        instance.licenseHelper = licenseHelper;
    }
}
