/*
 * The Provider from provide is FbLoginApi::new, so no FbLoginApi is ever shared between two get()
 * calls on it.
 */
package wa;

import java.util.concurrent.Executor;
import javax.inject.Provider;

import na.AccountManager;

/**
 * Provides a new FbLoginApi on every get().
 */
public final class FbLoginApiModule {
    public static Provider<FbLoginApi> provide(Provider<AccountManager> accountManagerProvider, Provider<Executor> scheduler) {
        return FbLoginApi::new;
    }
}
