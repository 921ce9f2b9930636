/*
 * Static factory whose Provider is AuthManager::new, so each get() builds a separate AuthManager
 * and the module stores nothing.
 */
package ua;

import java.util.concurrent.Executor;
import javax.inject.Provider;

import oa.DataManager;

/**
 * Provides a new AuthManager on every get().
 */
public final class AuthModule {
    public static Provider<AuthManager> provide(Provider<DataManager> dataManagerProvider, Provider<Executor> scheduler) {
        return AuthManager::new;
    }
}
