/*
 * provide returns LogoutManager::new, so the Provider by itself builds a separate LogoutManager
 * for every get() call.
 */
package xa;

import java.util.concurrent.Executor;
import javax.inject.Provider;

import na.AccountStore;

/**
 * Provides a new LogoutManager on every get().
 */
public final class LogoutModule {
    public static Provider<LogoutManager> provide(Provider<AccountStore> accountStoreProvider, Provider<Executor> scheduler) {
        return LogoutManager::new;
    }
}
