/*
 * The Provider returned by provide is Gif::new, so each get() yields a separate Gif and the module
 * caches nothing.
 */
package ua;

import java.util.concurrent.Executor;
import javax.inject.Provider;

import oa.DataManager;

/**
 * Provides a new Gif on every get().
 */
public final class GifModule {
    public static Provider<Gif> provide(Provider<DataManager> dataManagerProvider, Provider<Executor> scheduler) {
        return Gif::new;
    }
}
