/*
 * provide returns FbAccountRepo::new, so each get() on the Provider constructs a separate
 * FbAccountRepo and none is cached.
 */
package wa;

import java.util.concurrent.Executor;
import javax.inject.Provider;

import na.AccountManager;

/**
 * Provides a new FbAccountRepo on every get().
 */
public final class FbAccountRepoModule {
    public static Provider<FbAccountRepo> provide(Provider<AccountManager> accountManagerProvider, Provider<Executor> scheduler) {
        return FbAccountRepo::new;
    }
}
