/*
 * Supplies the component's Provider for the live bubble manager. It takes seventeen Providers
 * covering settings, accounts, login and logout, the bubble and screenshot managers, the live
 * engine, a Long clock and a LayoutInflater; because they are Providers rather than objects,
 * provide itself forces none of them to be built.
 */
package hc;

import android.view.LayoutInflater;

import com.hecorat.screenrecorder.free.engines.AzLive;
import com.hecorat.screenrecorder.free.engines.ScreenshotController;
import com.hecorat.screenrecorder.free.ui.bubble.GlobalBubbleManager;
import com.hecorat.screenrecorder.free.ui.bubble.live.LiveBubbleManager;

import javax.inject.Provider;

import ec.Drawer;
import na.AccountManager;
import na.AccountStore;
import ua.AuthManager;
import ua.FbAccount;
import ua.Input;
import ua.TokenManager;
import ua.ViewModelRegistry;
import ua.YtAccount;
import ug.SettingsManager;
import wa.LoginManager;
import xa.LogoutManager;

/**
 * Provides LiveBubbleManager; the component wraps it in DoubleCheck, so there is one per component.
 */
public final class LiveBubbleManagerModule {
    /**
     * The returned provider is a reference to LiveBubbleManager's no-argument constructor, so
     * every get() yields a new object built without any of these arguments.
     */
    public static Provider<LiveBubbleManager> provide(Provider<SettingsManager> settingsManagerProvider, Provider<Input> inputProvider, Provider<ViewModelRegistry> viewModelRegistryProvider, Provider<AuthManager> authManagerProvider, Provider<TokenManager> tokenManagerProvider, Provider<AccountManager> accountManagerProvider, Provider<AccountStore> accountStoreProvider, Provider<LoginManager> loginManagerProvider, Provider<LogoutManager> logoutManagerProvider, Provider<YtAccount> ytAccountProvider, Provider<FbAccount> fbAccountProvider, Provider<Drawer> drawerProvider, Provider<GlobalBubbleManager> globalBubbleManagerProvider, Provider<ScreenshotController> screenshotControllerProvider, Provider<AzLive> azLiveProvider, Provider<Long> clock, Provider<LayoutInflater> layoutInflaterProvider) {
        return LiveBubbleManager::new;
    }
}
