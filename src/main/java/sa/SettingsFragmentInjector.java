/*
 * Sets SettingsFragment's two injected fields through separate methods. They are independent, so
 * either may run first, and a repeat call overwrites its field.
 */
package sa;

import com.google.firebase.analytics.FirebaseAnalytics;

import helpers.LicenseHelper;

/**
 * Sets the injected fields of SettingsFragment.
 */
public final class SettingsFragmentInjector {
    public static void injectLicenseHelper(SettingsFragment instance, LicenseHelper licenseHelper) {
        instance.licenseHelper = licenseHelper;
    }

    public static void injectAnalytics(SettingsFragment instance, FirebaseAnalytics analytics) {
        instance.analytics = analytics;
    }
}
