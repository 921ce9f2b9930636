/*
 * Copies the component's LicenseHelper into the dialog's package-private field, which it can reach
 * because both classes sit in package fb.
 */
package fb;

import helpers.LicenseHelper;

/**
 * Sets the injected fields of LicenseCheckDialog.
 */
public final class LicenseCheckDialogInjector {
    public static void inject(LicenseCheckDialog instance, LicenseHelper licenseHelper) {
        instance.licenseHelper = licenseHelper;
    }
}
