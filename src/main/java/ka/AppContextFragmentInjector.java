/*
 * The component calls each setter to fill one package-private field of the fragment; the setters
 * are independent, so their order doesn't matter.
 */
package ka;

import android.content.Context;

import helpers.LicenseHelper;

/**
 * Sets the injected fields of AppContextFragment.
 */
public final class AppContextFragmentInjector {
    public static void injectLicenseHelper(AppContextFragment instance, LicenseHelper licenseHelper) {
        instance.licenseHelper = licenseHelper;
    }

    public static void injectContext(AppContextFragment instance, Context context) {
        instance.context = context;
    }
}
