/*
 * Static setters that place each of a recording service's dependencies into its fields, one method
 * per field, so a dependency component can fill the service after the platform creates it. They
 * only assign: nothing is validated, and a later call overwrites an earlier value.
 */
package cc;

import com.hecorat.screenrecorder.free.engines.RecordingController;
import com.hecorat.screenrecorder.free.engines.ScreenshotController;
import com.hecorat.screenrecorder.free.services.RecordService;
import com.hecorat.screenrecorder.free.ui.bubble.GlobalBubbleManager;

import app.recorder.notification.RecorderNotification;
import dagger.Lazy;
import helpers.LicenseHelper;
import vb.SettingsDrawer;
import vb.Toolbox;

public final class RecordServiceInjector {
    public static void injectToolbox(RecordService instance, Toolbox toolbox) {
        instance.toolbox = toolbox;
    }

    public static void injectSettingsDrawer(RecordService instance, SettingsDrawer settingsDrawer) {
        instance.settingsDrawer = settingsDrawer;
    }

    public static void injectLicenseHelper(RecordService instance, LicenseHelper licenseHelper) {
        instance.licenseHelper = licenseHelper;
    }

    public static void injectRecorderNotification(RecordService instance, RecorderNotification recorderNotification) {
        instance.recorderNotification = recorderNotification;
    }

    public static void injectGlobalBubbleManager(RecordService instance, GlobalBubbleManager globalBubbleManager) {
        instance.globalBubbleManager = globalBubbleManager;
    }

    /**
     * These controllers arrive wrapped in a dagger Lazy, so each is built only when the service
     * first calls get() on it, and later calls return that same instance.
     */
    public static void injectScreenshotController(RecordService instance, Lazy<ScreenshotController> screenshotController) {
        instance.screenshotController = screenshotController;
    }

    public static void injectRecordingController(RecordService instance, Lazy<RecordingController> recordingController) {
        instance.recordingController = recordingController;
    }
}
