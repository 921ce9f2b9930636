/*
 * Field injector that writes the LicenseHelper into BaseEditFragment's package-private prefs
 * field.
 */
package app.video.edit;

import helpers.LicenseHelper;

public final class BaseEditFragmentInjector {
    private BaseEditFragmentInjector() {
    }

    public static void inject(BaseEditFragment instance, LicenseHelper prefs) {
        instance.prefs = prefs;
    }
}
