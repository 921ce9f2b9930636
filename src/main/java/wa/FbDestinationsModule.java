/*
 * provide takes data manager, Moshi and executor providers and returns FbDestinations::new. Each
 * get() constructs a separate FbDestinations with its no-argument constructor.
 */
package wa;

import com.squareup.moshi.Moshi;

import java.util.concurrent.Executor;
import javax.inject.Provider;

import oa.DataManager;

/**
 * Provides a new FbDestinations on every get().
 */
public final class FbDestinationsModule {
    public static Provider<FbDestinations> provide(Provider<DataManager> dataManagerProvider, Provider<Moshi> moshiProvider, Provider<Executor> scheduler) {
        return FbDestinations::new;
    }
}
