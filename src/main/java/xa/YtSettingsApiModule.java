/*
 * provide takes data manager, Moshi and executor providers and returns YtSettingsApi::new. Each
 * get() on it constructs a separate YtSettingsApi.
 */
package xa;

import com.squareup.moshi.Moshi;

import java.util.concurrent.Executor;
import javax.inject.Provider;

import oa.DataManager;

/**
 * Provides a new YtSettingsApi on every get().
 */
public final class YtSettingsApiModule {
    public static Provider<YtSettingsApi> provide(Provider<DataManager> dataManagerProvider, Provider<Moshi> moshiProvider, Provider<Executor> scheduler) {
        return YtSettingsApi::new;
    }
}
