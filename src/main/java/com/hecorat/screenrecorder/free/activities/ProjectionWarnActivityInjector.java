package com.hecorat.screenrecorder.free.activities;

import com.hecorat.screenrecorder.free.engines.RecordingController;

/**
 * Sets the injected fields of ProjectionWarnFor51Activity.
 */
public final class ProjectionWarnActivityInjector {
    public static void inject(ProjectionWarnFor51Activity instance, RecordingController recordingController) {
        instance.recordingController = recordingController;
    }
}
