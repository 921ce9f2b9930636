/*
 * Supplies the component's Provider for the main bubble manager from fourteen Providers covering
 * settings, recording, encoding, overlay, files and storage, the bubble, screenshot and recording
 * controllers, the drawer, live home, a Long clock, a LayoutInflater and FirebaseAnalytics; as
 * they are Providers, provide builds none of them.
 */
package ic;

import android.view.LayoutInflater;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.hecorat.screenrecorder.free.engines.RecordingController;
import com.hecorat.screenrecorder.free.engines.ScreenshotController;
import com.hecorat.screenrecorder.free.ui.bubble.GlobalBubbleManager;
import com.hecorat.screenrecorder.free.ui.bubble.main.MainBubbleManager;
import com.hecorat.screenrecorder.free.ui.live.LiveHomeManager;

import javax.inject.Provider;

import ec.Drawer;
import ua.Encoder;
import ua.FileManager;
import ua.Overlay;
import ua.Recorder;
import ua.Storage;
import ug.SettingsManager;

/**
 * Provides MainBubbleManager; the component wraps it in DoubleCheck, so there is one per component.
 */
public final class MainBubbleManagerModule {
    /**
     * get() on the result calls MainBubbleManager's no-argument constructor, giving a new object
     * each time.
     */
    public static Provider<MainBubbleManager> provide(Provider<SettingsManager> settingsManagerProvider, Provider<Recorder> recorderProvider, Provider<Encoder> encoderProvider, Provider<Overlay> overlayProvider, Provider<FileManager> fileManagerProvider, Provider<Storage> storageProvider, Provider<GlobalBubbleManager> globalBubbleManagerProvider, Provider<ScreenshotController> screenshotControllerProvider, Provider<RecordingController> recordingControllerProvider, Provider<Drawer> drawerProvider, Provider<LiveHomeManager> liveHomeManagerProvider, Provider<Long> clock, Provider<LayoutInflater> layoutInflaterProvider, Provider<FirebaseAnalytics> analyticsProvider) {
        return MainBubbleManager::new;
    }
}
