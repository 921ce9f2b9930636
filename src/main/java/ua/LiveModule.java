/*
 * provide wraps Live's no-argument constructor as a Provider, so no two get() calls ever share a
 * Live.
 */
package ua;

import java.util.concurrent.Executor;
import javax.inject.Provider;

import oa.DataManager;

/**
 * Provides a new Live on every get().
 */
public final class LiveModule {
    public static Provider<Live> provide(Provider<DataManager> dataManagerProvider, Provider<Executor> scheduler) {
        return Live::new;
    }
}
