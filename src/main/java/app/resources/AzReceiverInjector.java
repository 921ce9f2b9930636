/*
 * Field injector that writes the given RecorderNotification into an AzReceiver's
 * recorderNotification field.
 */
package app.resources;

import com.hecorat.screenrecorder.free.AzReceiver;

import app.recorder.notification.RecorderNotification;

public final class AzReceiverInjector {
    public static void inject(AzReceiver instance, RecorderNotification recorderNotification) {
        instance.recorderNotification = recorderNotification;
    }
}
