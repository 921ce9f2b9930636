/*
 * A started service that gets its collaborators from the app component when it is created and then
 * hands itself to the recorder notification. When it is destroyed, it detaches the notification's
 * listeners before the superclass teardown. The fields are public so the component can set them
 * directly.
 */
package com.hecorat.screenrecorder.free.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.hecorat.screenrecorder.free.AzRecorderApp;
import com.hecorat.screenrecorder.free.engines.RecordingController;
import com.hecorat.screenrecorder.free.engines.ScreenshotController;
import com.hecorat.screenrecorder.free.ui.bubble.GlobalBubbleManager;

import app.recorder.notification.RecorderNotification;
import dagger.Lazy;
import helpers.LicenseHelper;
import vb.SettingsDrawer;
import vb.Toolbox;

/**
 * Keeps the recorder in the foreground: its notification is attached while the service lives and
 * follows the recording controller and the live stream.
 */
public class RecordService extends Service {
    public Toolbox toolbox;
    public SettingsDrawer settingsDrawer;
    public LicenseHelper licenseHelper;
    public RecorderNotification recorderNotification;
    public GlobalBubbleManager globalBubbleManager;
    /**
     * These are dagger Lazy wrappers, so each controller is only obtained when get() is first
     * called.
     */
    public Lazy<ScreenshotController> screenshotController;
    public Lazy<RecordingController> recordingController;

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must come first, because recorderNotification is null until this call fills
        // it.
        AzRecorderApp.getAppComponent().injectRecordingService(this);
        recorderNotification.attachService(this);
    }

    @Override
    public void onDestroy() {
        recorderNotification.detachListeners();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }
}
