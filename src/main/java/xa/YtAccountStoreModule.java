/*
 * The Provider from provide is YtAccountStore::new, so each get() yields a separate YtAccountStore
 * and no instance is kept.
 */
package xa;

import java.util.concurrent.Executor;
import javax.inject.Provider;

import na.AccountStore;

/**
 * Provides a new YtAccountStore on every get().
 */
public final class YtAccountStoreModule {
    public static Provider<YtAccountStore> provide(Provider<AccountStore> accountStoreProvider, Provider<Executor> scheduler) {
        return YtAccountStore::new;
    }
}
