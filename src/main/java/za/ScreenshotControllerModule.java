/*
 * Supplies the screenshot engine as a Provider whose get() builds a ScreenshotController through a
 * constructor reference, in the same way as the recording module.
 */
package za;

import android.view.WindowManager;

import com.hecorat.screenrecorder.free.engines.ScreenshotController;
import com.hecorat.screenrecorder.free.ui.bubble.draw.DrawerBubbleManager;

import javax.inject.Provider;

import ec.Share;
import ug.SettingsManager;
import ya.Billing;

/**
 * Provides ScreenshotController; the component wraps it in DoubleCheck, so there is one per component.
 */
public final class ScreenshotControllerModule {
    /**
     * The returned RecordingController-style constructor reference means each get() calls
     * ScreenshotController's no-argument constructor; one instance per component comes only from
     * the wrapping described above.
     */
    public static Provider<ScreenshotController> provide(Provider<WindowManager> windowManagerProvider, Provider<Billing> billingProvider, Provider<Share> shareProvider, Provider<DrawerBubbleManager> drawerBubbleManagerProvider, Provider<SettingsManager> settingsManagerProvider, Provider<Long> clock) {
        return ScreenshotController::new;
    }
}
