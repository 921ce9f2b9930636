/*
 * Each get() builds a fresh Moshi with no added adapters. The DoubleCheck wrapping makes that
 * build happen once per component.
 */
package ra;

import com.squareup.moshi.Moshi;

import javax.inject.Provider;

/**
 * Provides Moshi; the component wraps it in DoubleCheck, so there is one per component.
 */
public final class MoshiModule {
    public static Provider<Moshi> provide(AppModule appModule) {
        return () -> new Moshi.Builder().build();
    }
}
