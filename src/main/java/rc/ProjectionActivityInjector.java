/*
 * Sets ProjectionActivity's three injected fields, each through its own static method. Each method
 * writes its field directly, so call order does not matter. A null is stored as given, and a
 * repeat call overwrites the field.
 */
package rc;

import android.media.projection.MediaProjectionManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.hecorat.screenrecorder.free.ui.bubble.GlobalBubbleManager;
import com.hecorat.screenrecorder.free.ui.permission.ProjectionActivity;

/**
 * Sets the injected fields of ProjectionActivity.
 */
public final class ProjectionActivityInjector {
    public static void injectGlobalBubbleManager(ProjectionActivity instance, GlobalBubbleManager globalBubbleManager) {
        instance.globalBubbleManager = globalBubbleManager;
    }

    public static void injectMediaProjectionManager(ProjectionActivity instance, MediaProjectionManager mediaProjectionManager) {
        instance.mediaProjectionManager = mediaProjectionManager;
    }

    public static void injectAnalytics(ProjectionActivity instance, FirebaseAnalytics analytics) {
        instance.analytics = analytics;
    }
}
