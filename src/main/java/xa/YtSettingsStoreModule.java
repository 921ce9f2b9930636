/*
 * The Provider from provide is YtSettingsStore::new, so two get() calls always give two separate
 * YtSettingsStore objects.
 */
package xa;

import java.util.concurrent.Executor;
import javax.inject.Provider;

import oa.DataManager;

/**
 * Provides a new YtSettingsStore on every get().
 */
public final class YtSettingsStoreModule {
    public static Provider<YtSettingsStore> provide(Provider<DataManager> dataManagerProvider, Provider<Executor> scheduler) {
        return YtSettingsStore::new;
    }
}
