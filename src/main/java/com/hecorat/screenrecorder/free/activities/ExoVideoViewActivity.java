/*
 * Injects analytics, license and bubble dependencies, then shows a plain text view holding the
 * path passed in the intent.
 */
package com.hecorat.screenrecorder.free.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.hecorat.screenrecorder.free.AzRecorderApp;
import com.hecorat.screenrecorder.free.ui.bubble.GlobalBubbleManager;
import com.thisisdjmcee.free.R;

import helpers.LicenseHelper;

/**
 * The player screen: opens with its title and shows the path of the video it was given.
 */
public class ExoVideoViewActivity extends Activity {
    FirebaseAnalytics analytics;
    LicenseHelper licenseHelper;
    GlobalBubbleManager globalBubbleManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The injected fields are null until this call fills them, so it runs before any view
        // work.
        AzRecorderApp.getAppComponent().injectExoVideo(this);
        setTitle(R.string.title_video_player);
        TextView pathText = new TextView(this);
        // The extra's key contains a space and must match the sender's key exactly; when the extra
        // is absent, getStringExtra yields null and the view shows no text.
        pathText.setText(getIntent().getStringExtra("file path"));
        setContentView(pathText);
    }
}
