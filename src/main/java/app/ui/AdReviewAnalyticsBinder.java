/*
 * Writes a FirebaseAnalytics instance into the analytics field of either review activity. The
 * overload is chosen by the activity's static type, and nothing else is set.
 */
package app.ui;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.hecorat.screenrecorder.free.activities.ScreenshotReviewActivity;
import com.hecorat.screenrecorder.free.activities.VideoReviewActivity;

/**
 * Sets the injected fields of VideoReviewActivity and ScreenshotReviewActivity.
 */
public final class AdReviewAnalyticsBinder {
    public static void bindAnalytics(VideoReviewActivity instance, FirebaseAnalytics analytics) {
        instance.analytics = analytics;
    }

    public static void bindAnalytics(ScreenshotReviewActivity instance, FirebaseAnalytics analytics) {
        instance.analytics = analytics;
    }
}
