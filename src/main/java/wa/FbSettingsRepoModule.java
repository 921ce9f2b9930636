/*
 * provide accepts data manager, Moshi and executor providers and returns FbSettingsRepo::new.
 * Every get() constructs a separate FbSettingsRepo.
 */
package wa;

import com.squareup.moshi.Moshi;

import java.util.concurrent.Executor;
import javax.inject.Provider;

import oa.DataManager;

/**
 * Provides a new FbSettingsRepo on every get().
 */
public final class FbSettingsRepoModule {
    public static Provider<FbSettingsRepo> provide(Provider<DataManager> dataManagerProvider, Provider<Moshi> moshiProvider, Provider<Executor> scheduler) {
        return FbSettingsRepo::new;
    }
}
