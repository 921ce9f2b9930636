/*
 * Builds no view model itself; it hands back a Provider that constructs a FbSettingsViewModel when
 * asked.
 */
package nc;

import com.hecorat.screenrecorder.free.ui.live.facebook.settings.FbSettingsViewModel;

import javax.inject.Provider;

import na.AccountManager;
import ta.ViewModelScope;
import wa.FbLiveApi;
import wa.FbSettingsApi;
import wa.FbSettingsRepo;

/**
 * Provides a new FbSettingsViewModel on every get().
 */
public final class FbSettingsViewModelModule {
    public static Provider<FbSettingsViewModel> provide(Provider<FbLiveApi> fbLiveApiProvider, Provider<FbSettingsRepo> fbSettingsRepoProvider, Provider<ViewModelScope> viewModelScopeProvider, Provider<AccountManager> accountManagerProvider, Provider<FbSettingsApi> fbSettingsApiProvider) {
        // A constructor reference keeps nothing between calls, so two get() calls give two
        // separate view models unless the caller keeps one.
        return FbSettingsViewModel::new;
    }
}
