package com.hecorat.screenrecorder.free.activities;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.hecorat.screenrecorder.free.AzRecorderApp;
import com.thisisdjmcee.free.R;

import helpers.LicenseHelper;

/**
 * A screen that opens with its title; the component injects it when it is created.
 */
public class IABTableActivity extends Activity {
    LicenseHelper licenseHelper;
    FirebaseAnalytics analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AzRecorderApp.getAppComponent().injectIabTable(this);
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_iab_table);
    }
}
