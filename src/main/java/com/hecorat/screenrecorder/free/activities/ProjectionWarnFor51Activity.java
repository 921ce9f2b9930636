package com.hecorat.screenrecorder.free.activities;

import android.app.Activity;
import android.os.Bundle;

import com.hecorat.screenrecorder.free.AzRecorderApp;
import com.hecorat.screenrecorder.free.engines.RecordingController;
import com.thisisdjmcee.free.R;

/**
 * A screen that opens with its title; the component injects it when it is created.
 */
public class ProjectionWarnFor51Activity extends Activity {
    RecordingController recordingController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AzRecorderApp.getAppComponent().injectProjectionWarn(this);
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_projection_warn);
    }
}
