/*
 * provide returns TokenManager::new, so each get() on the Provider constructs a separate
 * TokenManager, with no stored instance.
 */
package ua;

import java.util.concurrent.Executor;
import javax.inject.Provider;

import oa.DataManager;

/**
 * Provides a new TokenManager on every get().
 */
public final class TokenModule {
    public static Provider<TokenManager> provide(Provider<DataManager> dataManagerProvider, Provider<Executor> scheduler) {
        return TokenManager::new;
    }
}
