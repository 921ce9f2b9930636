/*
 * The Provider from provide is YtLiveApi::new; every get() builds a separate YtLiveApi, with no
 * stored instance.
 */
package xa;

import java.util.concurrent.Executor;
import javax.inject.Provider;

import oa.DataManager;

/**
 * Provides a new YtLiveApi on every get().
 */
public final class YtLiveApiModule {
    public static Provider<YtLiveApi> provide(Provider<DataManager> dataManagerProvider, Provider<Executor> scheduler) {
        return YtLiveApi::new;
    }
}
