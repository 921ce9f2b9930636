package com.hecorat.screenrecorder.free.activities;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.hecorat.screenrecorder.free.ui.bubble.GlobalBubbleManager;

/**
 * Sets the injected fields of ImageViewActivity.
 */
public final class ImageViewActivityInjector {
    public static void injectGlobalBubbleManager(ImageViewActivity instance, GlobalBubbleManager globalBubbleManager) {
        instance.globalBubbleManager = globalBubbleManager;
    }

    public static void injectAnalytics(ImageViewActivity instance, FirebaseAnalytics analytics) {
        instance.analytics = analytics;
    }
}
