/*
 * Builds no view model itself; it hands back a Provider that constructs a YtSettingsViewModel when
 * asked.
 */
package qc;

import com.hecorat.screenrecorder.free.ui.live.youtube.settings.YtSettingsViewModel;

import javax.inject.Provider;

import na.AccountStore;
import ta.ViewModelScope;
import xa.YtAccountApi;
import xa.YtSettingsApi;
import xa.YtTokenHelper;

/**
 * Provides a new YtSettingsViewModel on every get().
 */
public final class YtSettingsViewModelModule {
    public static Provider<YtSettingsViewModel> provide(Provider<YtAccountApi> ytAccountApiProvider, Provider<YtSettingsApi> ytSettingsApiProvider, Provider<YtTokenHelper> ytTokenHelperProvider, Provider<AccountStore> accountStoreProvider, Provider<ViewModelScope> viewModelScopeProvider) {
        // A constructor reference keeps nothing between calls, so two get() calls give two
        // separate view models unless the caller keeps one.
        return YtSettingsViewModel::new;
    }
}
