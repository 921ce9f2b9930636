/*
 * provide returns Storage::new as its Provider. No Storage is cached, so each get() builds another
 * one.
 */
package ua;

import java.util.concurrent.Executor;
import javax.inject.Provider;

import oa.DataManager;

/**
 * Provides a new Storage on every get().
 */
public final class StorageModule {
    public static Provider<Storage> provide(Provider<DataManager> dataManagerProvider, Provider<Executor> scheduler) {
        return Storage::new;
    }
}
