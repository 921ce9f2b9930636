/*
 * The Provider that provide returns is YtAccount::new, so each get() constructs a separate
 * YtAccount and nothing is cached.
 */
package ua;

import java.util.concurrent.Executor;
import javax.inject.Provider;

import oa.DataManager;

/**
 * Provides a new YtAccount on every get().
 */
public final class YtAccountModule {
    public static Provider<YtAccount> provide(Provider<DataManager> dataManagerProvider, Provider<Executor> scheduler) {
        return YtAccount::new;
    }
}
