/*
 * provide returns LoginManager::new, so the Provider by itself builds a separate LoginManager for
 * every get() call.
 */
package wa;

import java.util.concurrent.Executor;
import javax.inject.Provider;

import na.AccountManager;

/**
 * Provides a new LoginManager on every get().
 */
public final class LoginModule {
    public static Provider<LoginManager> provide(Provider<AccountManager> accountManagerProvider, Provider<Executor> scheduler) {
        return LoginManager::new;
    }
}
