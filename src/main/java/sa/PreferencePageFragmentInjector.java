/*
 * Stores a LicenseHelper in PreferencePageFragment's field, and a repeat call overwrites the
 * earlier value.
 */
package sa;

import helpers.LicenseHelper;

/**
 * Sets the injected fields of PreferencePageFragment.
 */
public final class PreferencePageFragmentInjector {
    public static void inject(PreferencePageFragment instance, LicenseHelper licenseHelper) {
        instance.licenseHelper = licenseHelper;
    }
}
