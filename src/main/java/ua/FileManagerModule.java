/*
 * provide yields FileManager::new. Each get() constructs a separate FileManager, and nothing is
 * remembered between calls.
 */
package ua;

import java.util.concurrent.Executor;
import javax.inject.Provider;

import oa.DataManager;

/**
 * Provides a new FileManager on every get().
 */
public final class FileManagerModule {
    public static Provider<FileManager> provide(Provider<DataManager> dataManagerProvider, Provider<Executor> scheduler) {
        return FileManager::new;
    }
}
