/*
 * provide returns the Overlay constructor reference, so every get() creates a separate Overlay and
 * the module keeps nothing.
 */
package ua;

import java.util.concurrent.Executor;
import javax.inject.Provider;

import oa.DataManager;

/**
 * Provides a new Overlay on every get().
 */
public final class OverlayModule {
    public static Provider<Overlay> provide(Provider<DataManager> dataManagerProvider, Provider<Executor> scheduler) {
        return Overlay::new;
    }
}
