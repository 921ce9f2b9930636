/*
 * Static helpers with no state apart from one shared Random. They provide two millisecond-to-text
 * formatters that truncate to whole seconds, the ad checks, and an Intent helper. The Intent
 * helper adds FLAG_ACTIVITY_NEW_TASK so that non-activity contexts can use it.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.hecorat.screenrecorder.free.activities.HomeActivity;

import java.util.Locale;
import java.util.Random;

import app.resources.PremiumStatus;
import hj.AppLogger;

/**
 * Time labels in milliseconds, the ad-free check and the screen starts used from non-activity
 * contexts.
 */
public class TimeFormatter {

    /**
     * One generator is shared by every call. java.util.Random updates its seed atomically, so
     * several threads may call it.
     */
    private static final Random RANDOM = new Random();

    /**
     * A position or length as minutes and seconds, e.g. 65000 gives "1:05".
     */
    public static String format(long millis) {
        // Minutes are not capped at 60, so 3725000 ms prints "62:05". Sub-second remainders are
        // dropped, so 1999 ms prints "0:01".
        long seconds = millis / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * A video length, with hours once it reaches one: 65000 gives "1:05", 3725000 gives "1:02:05".
     */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        // Exactly one hour, 3600000 ms, already takes this branch and prints "1:00:00".
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return format(millis);
    }

    public static boolean shouldSkipAds(Context context) {
        return PremiumStatus.isActive();
    }

    /**
     * 0 to 99, compared with a percent setting to pick an ad network.
     */
    public static int randomPercent() {
        // The result is uniform over 100 values, so randomPercent() < 30 holds for 30 of them,
        // about 30 times in 100.
        return RANDOM.nextInt(100);
    }

    /**
     * Notes a tap on the fallback ad container.
     */
    public static void handleAdClick(Activity activity) {
        AppLogger.log("Fallback ad clicked");
    }

    public static void startActivity(Context context, Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        // Android requires this flag when the context is not an activity, such as a service or the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openGallery(Context context) {
        startActivity(context, HomeActivity.class);
    }
}
