/*
 * An entry activity with no view of its own. After injection it either finishes at once, when the
 * intent carries exit_app as true, or starts RecordService and then HomeActivity and finishes.
 */
package com.hecorat.screenrecorder.free.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.hecorat.screenrecorder.free.AzRecorderApp;
import com.hecorat.screenrecorder.free.activities.HomeActivity;
import com.hecorat.screenrecorder.free.services.RecordService;
import com.hecorat.screenrecorder.free.ui.bubble.GlobalBubbleManager;
import com.hecorat.screenrecorder.free.ui.bubble.main.MainBubbleManager;

import helpers.LicenseHelper;

/**
 * The launcher: starts the recorder service (which posts the notification), opens the gallery and
 * finishes. The notification's Exit relaunches it with exit_app on a cleared task, and then it only
 * finishes.
 */
public class MainActivity extends Activity {
    LicenseHelper licenseHelper;
    FirebaseAnalytics analytics;
    MainBubbleManager mainBubbleManager;
    GlobalBubbleManager globalBubbleManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the exit check, so the fields are set on both branches.
        AzRecorderApp.getAppComponent().injectMainScreen(this);
        // A missing extra defaults to false, so an ordinary launch takes the start path.
        if (getIntent().getBooleanExtra("exit_app", false)) {
            finish();
            return;
        }
        startService(new Intent(this, RecordService.class));
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
