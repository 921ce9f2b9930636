/*
 * provide returns YtChannelApi::new, so each get() on the Provider constructs a separate
 * YtChannelApi and nothing is cached.
 */
package xa;

import java.util.concurrent.Executor;
import javax.inject.Provider;

import oa.DataManager;

/**
 * Provides a new YtChannelApi on every get().
 */
public final class YtChannelApiModule {
    public static Provider<YtChannelApi> provide(Provider<DataManager> dataManagerProvider, Provider<Executor> scheduler) {
        return YtChannelApi::new;
    }
}
