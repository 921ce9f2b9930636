/*
 * provide returns YtAccountApi::new. Every get() on the Provider constructs a separate
 * YtAccountApi through its no-argument constructor and caches nothing.
 */
package xa;

import com.squareup.moshi.Moshi;

import java.util.concurrent.Executor;
import javax.inject.Provider;

import oa.DataManager;

/**
 * Provides a new YtAccountApi on every get().
 */
public final class YtAccountApiModule {
    public static Provider<YtAccountApi> provide(Provider<DataManager> dataManagerProvider, Provider<Moshi> moshiProvider, Provider<Executor> scheduler) {
        return YtAccountApi::new;
    }
}
