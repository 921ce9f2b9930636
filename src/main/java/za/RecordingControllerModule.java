/*
 * Supplies the screen-recording engine as a Provider whose get() builds a RecordingController
 * through a constructor reference; the injected providers in the signature decide nothing about
 * what is built.
 */
package za;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.hecorat.screenrecorder.free.engines.RecordingController;
import com.hecorat.screenrecorder.free.ui.bubble.GlobalBubbleManager;

import java.util.concurrent.Executor;
import javax.inject.Provider;

import helpers.LicenseHelper;
import ic.ServiceHelper;
import ug.SettingsManager;

/**
 * Provides RecordingController; the component wraps it in DoubleCheck, so there is one per component.
 */
public final class RecordingControllerModule {
    /**
     * Returns a constructor reference, so each get() on the returned Provider runs
     * RecordingController's no-argument constructor, because Provider.get takes no arguments.
     */
    public static Provider<RecordingController> provide(Provider<Executor> scheduler, Provider<SettingsManager> settingsManagerProvider, Provider<FirebaseAnalytics> analyticsProvider, Provider<LicenseHelper> licenseHelperProvider, Provider<ServiceHelper> serviceHelperProvider, Provider<GlobalBubbleManager> globalBubbleManagerProvider) {
        return RecordingController::new;
    }
}
