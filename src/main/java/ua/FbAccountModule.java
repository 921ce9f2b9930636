/*
 * The Provider from provide is the FbAccount constructor reference, so no FbAccount is ever shared
 * between two get() calls.
 */
package ua;

import java.util.concurrent.Executor;
import javax.inject.Provider;

import oa.DataManager;

/**
 * Provides a new FbAccount on every get().
 */
public final class FbAccountModule {
    public static Provider<FbAccount> provide(Provider<DataManager> dataManagerProvider, Provider<Executor> scheduler) {
        return FbAccount::new;
    }
}
