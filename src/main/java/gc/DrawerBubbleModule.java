/*
 * Hands the component a Provider for the drawer bubble manager; because it receives Providers
 * rather than built objects, calling provide constructs none of the eight dependencies.
 */
package gc;

import com.hecorat.screenrecorder.free.engines.ScreenshotController;
import com.hecorat.screenrecorder.free.ui.bubble.GlobalBubbleManager;
import com.hecorat.screenrecorder.free.ui.bubble.draw.DrawerBubbleManager;

import javax.inject.Provider;

import ec.Drawer;
import ua.Live;
import ua.Network;
import ua.Session;
import ug.SettingsManager;

/**
 * Provides DrawerBubbleManager; the component wraps it in DoubleCheck, so there is one per component.
 */
public final class DrawerBubbleModule {
    /**
     * Each get() on the returned provider builds a DrawerBubbleManager through its no-argument
     * constructor.
     */
    public static Provider<DrawerBubbleManager> provide(Provider<Network> networkProvider, Provider<Live> liveProvider, Provider<Session> sessionProvider, Provider<GlobalBubbleManager> globalBubbleManagerProvider, Provider<ScreenshotController> screenshotControllerProvider, Provider<Drawer> drawerProvider, Provider<SettingsManager> settingsManagerProvider, Provider<Long> clock) {
        return DrawerBubbleManager::new;
    }
}
