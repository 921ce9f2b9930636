package com.hecorat.screenrecorder.free.activities.main_setting_drawer;

import android.app.Activity;
import android.os.Bundle;

import com.hecorat.screenrecorder.free.AzRecorderApp;
import com.thisisdjmcee.free.R;

import helpers.LicenseHelper;

/**
 * A screen that opens with its title; the component injects it when it is created.
 */
public class LanguagesActivity extends Activity {
    LicenseHelper licenseHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AzRecorderApp.getAppComponent().injectLanguages(this);
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_languages);
    }
}
