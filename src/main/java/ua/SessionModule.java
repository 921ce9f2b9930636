/*
 * The Provider from provide is Session::new, so every get() hands back a separate Session and
 * nothing is shared.
 */
package ua;

import java.util.concurrent.Executor;
import javax.inject.Provider;

import oa.DataManager;

/**
 * Provides a new Session on every get().
 */
public final class SessionModule {
    public static Provider<Session> provide(Provider<DataManager> dataManagerProvider, Provider<Executor> scheduler) {
        return Session::new;
    }
}
