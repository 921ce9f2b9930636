/*
 * Each get() on the Provider from provide runs FbSettingsApi's no-argument constructor, so callers
 * never share an FbSettingsApi.
 */
package wa;

import java.util.concurrent.Executor;
import javax.inject.Provider;

import na.AccountManager;

/**
 * Provides a new FbSettingsApi on every get().
 */
public final class FbSettingsApiModule {
    public static Provider<FbSettingsApi> provide(Provider<AccountManager> accountManagerProvider, Provider<Executor> scheduler) {
        return FbSettingsApi::new;
    }
}
