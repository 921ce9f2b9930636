package com.hecorat.screenrecorder.free.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.hecorat.screenrecorder.free.AzRecorderApp;
import com.thisisdjmcee.free.R;

import helpers.LicenseHelper;

/**
 * The repair screen: opens with its title and shows the path of the corrupted video it was given.
 */
public class VideoRepairActivity extends Activity {
    LicenseHelper licenseHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AzRecorderApp.getAppComponent().injectVideoRepair(this);
        setTitle(R.string.title_video_repair);
        TextView pathText = new TextView(this);
        pathText.setText(getIntent().getStringExtra("file path"));
        setContentView(pathText);
    }
}
