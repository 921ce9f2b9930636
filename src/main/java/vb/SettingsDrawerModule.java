/*
 * provide returns SettingsDrawer::new, so the Provider by itself builds a separate SettingsDrawer
 * on every get().
 */
package vb;

import javax.inject.Provider;

import helpers.LicenseHelper;

/**
 * Provides SettingsDrawer; the component wraps it in DoubleCheck, so there is one per component.
 */
public final class SettingsDrawerModule {
    public static Provider<SettingsDrawer> provide(Provider<LicenseHelper> licenseHelperProvider) {
        return SettingsDrawer::new;
    }
}
