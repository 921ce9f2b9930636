/*
 * provide takes bubble manager, account manager, settings and clock providers and returns
 * AzLive::new. Each get() on that Provider runs AzLive's no-argument constructor, so the Provider
 * by itself keeps no instance between calls.
 */
package za;

import com.hecorat.screenrecorder.free.engines.AzLive;
import com.hecorat.screenrecorder.free.ui.bubble.GlobalBubbleManager;

import javax.inject.Provider;

import na.AccountManager;
import ug.SettingsManager;

/**
 * Provides AzLive; the component wraps it in DoubleCheck, so there is one per component.
 */
public final class AzLiveModule {
    public static Provider<AzLive> provide(Provider<GlobalBubbleManager> globalBubbleManagerProvider, Provider<AccountManager> accountManagerProvider, Provider<SettingsManager> settingsManagerProvider, Provider<Long> clock) {
        return AzLive::new;
    }
}
