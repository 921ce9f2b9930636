/*
 * Turns each notification button broadcast into a single call on RecorderNotification, passing
 * along only the intent's action string.
 */
package com.hecorat.screenrecorder.free;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.recorder.notification.RecorderNotification;

/**
 * Receives the recorder notification's button broadcasts and hands each action to a
 * RecorderNotification, which drives the shared recording controller and live stream.
 */
public class AzReceiver extends BroadcastReceiver {
    public RecorderNotification recorderNotification;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The field stays null until this call fills it, so injection must come before the action
        // is handed on.
        AzRecorderApp.getAppComponent().injectAz(this);
        recorderNotification.handleAction(intent.getAction());
    }
}
