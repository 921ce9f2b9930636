package com.hecorat.screenrecorder.free.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.hecorat.screenrecorder.free.AzRecorderApp;
import com.thisisdjmcee.free.R;

import ads.NativeAdViews;
import ads.ShareAdManager;

/**
 * A screen that opens with its title and shows the share ad; the component injects it when it is
 * created.
 */
public class ShareEditedFileActivity extends Activity implements ShareAdManager.ShareAdsListener {
    private ShareAdManager adManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AzRecorderApp.getAppComponent().injectShareEditedFile(this);
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_share_edited_file);
        setContentView(R.layout.native_ad_view);
        adManager = new ShareAdManager(this);
        adManager.requestAd();
    }

    @Override
    public void onAdsLoaded() {
        if (adManager.isFacebookLoaded()) {
            NativeAdViews.showFacebook(findViewById(R.id.ad_place), adManager.getFacebookAd());
        } else if (adManager.isAppInstallLoaded()) {
            NativeAdViews.showGoogle(findViewById(R.id.ad_place), adManager.getAppInstallAd());
        }
    }

    @Override
    public void onAdsFailed() {
        findViewById(R.id.ad_place).setVisibility(View.GONE);
    }
}
