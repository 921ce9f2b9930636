package com.hecorat.screenrecorder.free.activities;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.hecorat.screenrecorder.free.AzRecorderApp;
import com.hecorat.screenrecorder.free.ui.bubble.GlobalBubbleManager;
import com.thisisdjmcee.free.R;

/**
 * A screen that opens with its title; the component injects it when it is created.
 */
public class ImageViewActivity extends Activity {
    GlobalBubbleManager globalBubbleManager;
    FirebaseAnalytics analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AzRecorderApp.getAppComponent().injectImageView(this);
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_image_view);
    }
}
