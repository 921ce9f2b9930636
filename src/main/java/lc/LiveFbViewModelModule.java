/*
 * Supplies the Provider for the Facebook live view model from ten Providers: login, settings,
 * destinations, live API, account repository, session store, resolutions, live config, the live
 * engine and the account manager.
 */
package lc;

import com.hecorat.screenrecorder.free.engines.AzLive;
import com.hecorat.screenrecorder.free.ui.live.facebook.LiveFbViewModel;

import javax.inject.Provider;

import na.AccountManager;
import wa.FbAccountRepo;
import wa.FbDestinations;
import wa.FbLiveApi;
import wa.FbLiveConfig;
import wa.FbLoginApi;
import wa.FbResolutions;
import wa.FbSessionStore;
import wa.FbSettingsStore;

/**
 * Provides a new LiveFbViewModel on every get().
 */
public final class LiveFbViewModelModule {
    /**
     * The returned constructor reference builds each view model with no arguments and constructs
     * none of the ten dependencies.
     */
    public static Provider<LiveFbViewModel> provide(Provider<FbLoginApi> fbLoginApiProvider, Provider<FbSettingsStore> fbSettingsStoreProvider, Provider<FbDestinations> fbDestinationsProvider, Provider<FbLiveApi> fbLiveApiProvider, Provider<FbAccountRepo> fbAccountRepoProvider, Provider<FbSessionStore> fbSessionStoreProvider, Provider<FbResolutions> fbResolutionsProvider, Provider<FbLiveConfig> fbLiveConfigProvider, Provider<AzLive> azLiveProvider, Provider<AccountManager> accountManagerProvider) {
        return LiveFbViewModel::new;
    }
}
