/*
 * The Provider returned by provide is FbSettingsStore::new, so each get() constructs a separate
 * FbSettingsStore and the module caches nothing.
 */
package wa;

import com.squareup.moshi.Moshi;

import java.util.concurrent.Executor;
import javax.inject.Provider;

import oa.DataManager;

/**
 * Provides a new FbSettingsStore on every get().
 */
public final class FbSettingsStoreModule {
    public static Provider<FbSettingsStore> provide(Provider<DataManager> dataManagerProvider, Provider<Moshi> moshiProvider, Provider<Executor> scheduler) {
        return FbSettingsStore::new;
    }
}
