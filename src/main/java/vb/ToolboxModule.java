/*
 * The Provider from provide is Toolbox::new; by itself it builds a separate Toolbox for every
 * get().
 */
package vb;

import javax.inject.Provider;

import helpers.LicenseHelper;

/**
 * Provides Toolbox; the component wraps it in DoubleCheck, so there is one per component.
 */
public final class ToolboxModule {
    public static Provider<Toolbox> provide(Provider<LicenseHelper> licenseHelperProvider) {
        return Toolbox::new;
    }
}
