/*
 * provide returns YtSessionStore::new, so each get() constructs a separate YtSessionStore and the
 * module keeps no state.
 */
package xa;

import java.util.concurrent.Executor;
import javax.inject.Provider;

import oa.DataManager;

/**
 * Provides a new YtSessionStore on every get().
 */
public final class YtSessionStoreModule {
    public static Provider<YtSessionStore> provide(Provider<DataManager> dataManagerProvider, Provider<Executor> scheduler) {
        return YtSessionStore::new;
    }
}
