/*
 * Stores a LicenseHelper in OptionsFragment's field, and a repeat call overwrites the earlier
 * value.
 */
package sa;

import helpers.LicenseHelper;

/**
 * Sets the injected fields of OptionsFragment.
 */
public final class OptionsFragmentInjector {
    public static void inject(OptionsFragment instance, LicenseHelper licenseHelper) {
        instance.licenseHelper = licenseHelper;
    }
}
