/*
 * Returns a provider that builds a new GlobalBubbleManager on each get, through a constructor with
 * no parameters, since Provider.get takes none.
 */
package ec;

import com.hecorat.screenrecorder.free.ui.bubble.GlobalBubbleManager;
import com.hecorat.screenrecorder.free.ui.bubble.draw.DrawerBubbleManager;
import com.hecorat.screenrecorder.free.ui.bubble.live.LiveBubbleManager;
import com.hecorat.screenrecorder.free.ui.bubble.main.MainBubbleManager;
import com.hecorat.screenrecorder.free.ui.bubble.screenshot.ScreenshotBubbleManager;

import javax.inject.Provider;

import fc.Cache;
import ua.Gif;
import ua.MainBubble;
import ua.Projection;
import ua.Storage;
import ug.SettingsManager;

/**
 * Provides GlobalBubbleManager; the component wraps it in DoubleCheck, so there is one per component.
 */
public final class GlobalBubbleModule {
    /**
     * Construction is deferred: no manager exists until get is first called, and each call to
     * provide returns a new provider object.
     */
    public static Provider<GlobalBubbleManager> provide(Provider<MainBubbleManager> mainBubbleManagerProvider, Provider<ScreenshotBubbleManager> screenshotBubbleManagerProvider, Provider<DrawerBubbleManager> drawerBubbleManagerProvider, Provider<Cache> cacheProvider, Provider<LiveBubbleManager> liveBubbleManagerProvider, Provider<Storage> storageProvider, Provider<MainBubble> mainBubbleProvider, Provider<Gif> gifProvider, Provider<Projection> projectionProvider, Provider<SettingsManager> settingsManagerProvider, Provider<Long> clock) {
        return GlobalBubbleManager::new;
    }
}
