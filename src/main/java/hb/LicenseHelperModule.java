/*
 * Builds LicenseHelper from the component's Context.
 */
package hb;

import android.content.Context;

import javax.inject.Provider;

import helpers.LicenseHelper;

/**
 * Provides LicenseHelper; the component wraps it in DoubleCheck, so there is one per component.
 */
public final class LicenseHelperModule {
    public static Provider<LicenseHelper> provide(Provider<Context> contextProvider) {
        // contextProvider.get() runs inside the lambda, so the Context is fetched only when a
        // helper is built, not when provide is called.
        return () -> new LicenseHelper(contextProvider.get());
    }
}
