/*
 * Gives the component a Provider that constructs LiveYtViewModel on demand. The module has no
 * fields and keeps no state of its own.
 */
package oc;

import com.hecorat.screenrecorder.free.engines.AzLive;
import com.hecorat.screenrecorder.free.ui.live.youtube.LiveYtViewModel;

import java.util.concurrent.Executor;
import javax.inject.Provider;

import na.AccountStore;
import xa.YtAccountApi;
import xa.YtAccountStore;
import xa.YtAuthHelper;
import xa.YtChannelApi;
import xa.YtLiveApi;
import xa.YtSessionStore;
import xa.YtSettingsStore;

/**
 * Provides a new LiveYtViewModel on every get().
 */
public final class LiveYtViewModelModule {
    public static Provider<LiveYtViewModel> provide(Provider<YtAuthHelper> ytAuthHelperProvider, Provider<YtAccountStore> ytAccountStoreProvider, Provider<YtChannelApi> ytChannelApiProvider, Provider<YtLiveApi> ytLiveApiProvider, Provider<YtSessionStore> ytSessionStoreProvider, Provider<YtSettingsStore> ytSettingsStoreProvider, Provider<YtAccountApi> ytAccountApiProvider, Provider<Executor> scheduler, Provider<AzLive> azLiveProvider, Provider<AccountStore> accountStoreProvider) {
        // The constructor reference builds a fresh view model on each get(), on whatever thread
        // calls it. Nothing is shared between two requests unless a caller keeps the result.
        return LiveYtViewModel::new;
    }
}
