package com.hecorat.screenrecorder.free.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.hecorat.screenrecorder.free.AzRecorderApp;
import com.hecorat.screenrecorder.free.engines.RecordingController;
import com.thisisdjmcee.free.R;

import ads.NativeAdViews;
import ads.ReviewAdManager;

/**
 * A screen that opens with its title and shows the review ad; the component injects it when it is
 * created.
 */
public class VideoReviewActivity extends Activity implements ReviewAdManager.ReviewAdsListener {
    RecordingController recordingController;
    public FirebaseAnalytics analytics;
    private ReviewAdManager adManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AzRecorderApp.getAppComponent().injectVideoReview(this);
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_video_review);
        setContentView(R.layout.native_ad_view);
        adManager = ReviewAdManager.getInstance();
        adManager.setListener(this);
        adManager.requestAd();
    }

    @Override
    protected void onDestroy() {
        // The shared manager outlives this screen: reset drops the listener and releases the ad.
        adManager.reset();
        super.onDestroy();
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
