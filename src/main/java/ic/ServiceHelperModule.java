/*
 * Supplies the component's Provider for ServiceHelper from Providers for the window manager,
 * layout inflater, license helper, drawer bubble manager and recording controller.
 */
package ic;

import android.view.LayoutInflater;
import android.view.WindowManager;

import com.hecorat.screenrecorder.free.engines.RecordingController;
import com.hecorat.screenrecorder.free.ui.bubble.draw.DrawerBubbleManager;

import javax.inject.Provider;

import helpers.LicenseHelper;

/**
 * Provides ServiceHelper; the component wraps it in DoubleCheck, so there is one per component.
 */
public final class ServiceHelperModule {
    /**
     * The result is a constructor reference, so each get() makes a ServiceHelper with no
     * arguments.
     */
    public static Provider<ServiceHelper> provide(Provider<WindowManager> windowManagerProvider, Provider<LayoutInflater> layoutInflaterProvider, Provider<LicenseHelper> licenseHelperProvider, Provider<DrawerBubbleManager> drawerBubbleManagerProvider, Provider<RecordingController> recordingControllerProvider) {
        return ServiceHelper::new;
    }
}
