/*
 * provide returns FbLiveConfig::new. Each get() on that Provider makes a separate FbLiveConfig,
 * and the module keeps no state.
 */
package wa;

import java.util.concurrent.Executor;
import javax.inject.Provider;

import oa.DataManager;

/**
 * Provides a new FbLiveConfig on every get().
 */
public final class FbLiveConfigModule {
    public static Provider<FbLiveConfig> provide(Provider<DataManager> dataManagerProvider, Provider<Executor> scheduler) {
        return FbLiveConfig::new;
    }
}
