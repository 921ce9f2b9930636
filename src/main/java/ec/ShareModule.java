/*
 * Gives the component a Provider for Share; each get() on it calls Share's no-argument
 * constructor.
 */
package ec;

import android.content.Context;

import com.hecorat.screenrecorder.free.ui.bubble.draw.DrawerBubbleManager;

import javax.inject.Provider;

/**
 * Provides Share; the component wraps it in DoubleCheck, so there is one per component.
 */
public final class ShareModule {
    /**
     * Nothing is built here; construction waits until get() is called on the returned Provider.
     */
    public static Provider<Share> provide(Provider<Context> contextProvider, Provider<DrawerBubbleManager> drawerBubbleManagerProvider) {
        return Share::new;
    }
}
