/*
 * Unlike the constructor-reference modules, each get() first asks the data manager provider, then
 * the executor provider, and passes both results to the YtAuthHelper constructor.
 */
package xa;

import java.util.concurrent.Executor;
import javax.inject.Provider;

import oa.DataManager;

/**
 * Provides a new YtAuthHelper on every get().
 */
public final class YtAuthHelperModule {
    public static Provider<YtAuthHelper> provide(Provider<DataManager> dataManagerProvider, Provider<Executor> scheduler) {
        return () -> new YtAuthHelper(dataManagerProvider.get(), scheduler.get());
    }
}
