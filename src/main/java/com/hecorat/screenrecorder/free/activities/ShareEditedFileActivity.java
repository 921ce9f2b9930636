package com.hecorat.screenrecorder.free.activities;

import android.app.Activity;
import android.os.Bundle;

import com.hecorat.screenrecorder.free.AzRecorderApp;
import com.thisisdjmcee.free.R;

/**
 * A screen that opens with its title; the component injects it when it is created.
 */
public class ShareEditedFileActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AzRecorderApp.getAppComponent().injectShareEditedFile(this);
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_share_edited_file);
    }
}
