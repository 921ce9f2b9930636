/*
 * Each get() calls the data manager provider, then the executor provider, and builds a new
 * YtTokenHelper from both results, so both providers are asked again for every instance.
 */
package xa;

import java.util.concurrent.Executor;
import javax.inject.Provider;

import oa.DataManager;

/**
 * Provides a new YtTokenHelper on every get().
 */
public final class YtTokenHelperModule {
    public static Provider<YtTokenHelper> provide(Provider<DataManager> dataManagerProvider, Provider<Executor> scheduler) {
        return () -> new YtTokenHelper(dataManagerProvider.get(), scheduler.get());
    }
}
