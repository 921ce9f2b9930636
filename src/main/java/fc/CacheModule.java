/*
 * Gives the component a Provider for Cache whose get() calls Cache's no-argument constructor.
 */
package fc;

import javax.inject.Provider;

import ec.Drawer;

/**
 * Provides Cache; the component wraps it in DoubleCheck, so there is one per component.
 */
public final class CacheModule {
    public static Provider<Cache> provide(Provider<Drawer> drawerProvider) {
        return Cache::new;
    }
}
