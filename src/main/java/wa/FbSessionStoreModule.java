/*
 * provide returns FbSessionStore::new; each get() builds a separate FbSessionStore, and nothing is
 * stored.
 */
package wa;

import java.util.concurrent.Executor;
import javax.inject.Provider;

/**
 * Provides a new FbSessionStore on every get().
 */
public final class FbSessionStoreModule {
    public static Provider<FbSessionStore> provide(Provider<Executor> scheduler) {
        return FbSessionStore::new;
    }
}
