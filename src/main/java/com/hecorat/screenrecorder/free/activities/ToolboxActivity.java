package com.hecorat.screenrecorder.free.activities;

import android.app.Activity;
import android.os.Bundle;

import com.hecorat.screenrecorder.free.AzRecorderApp;
import com.hecorat.screenrecorder.free.ui.bubble.draw.DrawerBubbleManager;
import com.hecorat.screenrecorder.free.ui.bubble.screenshot.ScreenshotBubbleManager;

import fc.Cache;
import helpers.LicenseHelper;

/**
 * The toolbox screen, opened from the notification's Tools button; it shows its title.
 */
public class ToolboxActivity extends Activity {
    LicenseHelper licenseHelper;
    DrawerBubbleManager drawerBubbleManager;
    ScreenshotBubbleManager screenshotBubbleManager;
    Cache cache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AzRecorderApp.getAppComponent().injectToolbox(this);
    }
}
