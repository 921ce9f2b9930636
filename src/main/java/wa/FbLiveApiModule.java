/*
 * The returned Provider is FbLiveApi::new, so every get() builds a separate FbLiveApi through its
 * no-argument constructor and nothing is cached.
 */
package wa;

import com.squareup.moshi.Moshi;

import java.util.concurrent.Executor;
import javax.inject.Provider;

import oa.DataManager;

/**
 * Provides a new FbLiveApi on every get().
 */
public final class FbLiveApiModule {
    public static Provider<FbLiveApi> provide(Provider<DataManager> dataManagerProvider, Provider<Moshi> moshiProvider, Provider<Executor> scheduler) {
        return FbLiveApi::new;
    }
}
