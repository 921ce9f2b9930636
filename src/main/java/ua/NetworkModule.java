/*
 * provide returns Network::new, so the Provider constructs a separate Network on each get() and
 * holds no state.
 */
package ua;

import java.util.concurrent.Executor;
import javax.inject.Provider;

import oa.DataManager;

/**
 * Provides a new Network on every get().
 */
public final class NetworkModule {
    public static Provider<Network> provide(Provider<DataManager> dataManagerProvider, Provider<Executor> scheduler) {
        return Network::new;
    }
}
