package com.hecorat.screenrecorder.free.activities;

import com.hecorat.screenrecorder.free.engines.RecordingController;

/**
 * Sets the injected fields of VideoReviewActivity.
 */
public final class VideoReviewActivityInjector {
    public static void inject(VideoReviewActivity instance, RecordingController recordingController) {
        instance.recordingController = recordingController;
    }
}
