/*
 * provide returns FbResolutions::new, so every get() on the result constructs a separate
 * FbResolutions, with no caching.
 */
package wa;

import java.util.concurrent.Executor;
import javax.inject.Provider;

import oa.DataManager;

/**
 * Provides a new FbResolutions on every get().
 */
public final class FbResolutionsModule {
    public static Provider<FbResolutions> provide(Provider<DataManager> dataManagerProvider, Provider<Executor> scheduler) {
        return FbResolutions::new;
    }
}
