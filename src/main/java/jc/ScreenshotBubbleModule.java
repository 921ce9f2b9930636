/*
 * Supplies the component's Provider for the screenshot bubble manager from Providers for the
 * notifier, settings, the global bubble manager, the screenshot controller and the drawer.
 */
package jc;

import com.hecorat.screenrecorder.free.engines.ScreenshotController;
import com.hecorat.screenrecorder.free.ui.bubble.GlobalBubbleManager;
import com.hecorat.screenrecorder.free.ui.bubble.screenshot.ScreenshotBubbleManager;

import javax.inject.Provider;

import ec.Drawer;
import ua.Notifier;
import ug.SettingsManager;

/**
 * Provides ScreenshotBubbleManager; the component wraps it in DoubleCheck, so there is one per component.
 */
public final class ScreenshotBubbleModule {
    /**
     * Each get() calls the no-argument constructor of ScreenshotBubbleManager.
     */
    public static Provider<ScreenshotBubbleManager> provide(Provider<Notifier> notifierProvider, Provider<SettingsManager> settingsManagerProvider, Provider<GlobalBubbleManager> globalBubbleManagerProvider, Provider<ScreenshotController> screenshotControllerProvider, Provider<Drawer> drawerProvider) {
        return ScreenshotBubbleManager::new;
    }
}
