/*
 * provide returns Recorder::new, so each get() constructs a separate Recorder and the module does
 * no caching.
 */
package ua;

import java.util.concurrent.Executor;
import javax.inject.Provider;

import oa.DataManager;

/**
 * Provides a new Recorder on every get().
 */
public final class RecorderModule {
    public static Provider<Recorder> provide(Provider<DataManager> dataManagerProvider, Provider<Executor> scheduler) {
        return Recorder::new;
    }
}
