/*
 * Only sets its title. The app component fills globalBubbleManager, mediaProjectionManager and
 * analytics, but nothing here reads them.
 */
package com.hecorat.screenrecorder.free.ui.permission;

import android.app.Activity;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.hecorat.screenrecorder.free.AzRecorderApp;
import com.hecorat.screenrecorder.free.ui.bubble.GlobalBubbleManager;
import com.thisisdjmcee.free.R;

/**
 * A screen that opens with its title; the component injects it when it is created.
 */
public class ProjectionActivity extends Activity {
    public GlobalBubbleManager globalBubbleManager;
    public MediaProjectionManager mediaProjectionManager;
    public FirebaseAnalytics analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the fields are already set during that call.
        AzRecorderApp.getAppComponent().injectProjection(this);
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_projection);
    }
}
