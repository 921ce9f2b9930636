/*
 * Sets SettingsPageFragment's two injected fields through separate methods. They are independent,
 * so either may run first, and a repeat call overwrites its field.
 */
package sa;

import com.google.firebase.analytics.FirebaseAnalytics;

import helpers.LicenseHelper;

/**
 * Sets the injected fields of SettingsPageFragment.
 */
public final class SettingsPageFragmentInjector {
    public static void injectLicenseHelper(SettingsPageFragment instance, LicenseHelper licenseHelper) {
        instance.licenseHelper = licenseHelper;
    }

    public static void injectAnalytics(SettingsPageFragment instance, FirebaseAnalytics analytics) {
        instance.analytics = analytics;
    }
}
