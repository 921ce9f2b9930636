/*
 * Static Logcat helpers under one tag.
 */
package hj;

import android.util.Log;

import java.util.Locale;

public class AppLogger {

    private static final String TAG = "AppLogger";

    /**
     * Logs the message, formatted with String.format when arguments are given.
     */
    public static void log(String message, Object... args) {
        // With no arguments the message is logged unformatted, so a literal percent sign in it is
        // kept.
        Log.d(TAG, args.length == 0 ? message : String.format(Locale.US, message, args));
    }

    public static void logError(Throwable throwable) {
        // String.valueOf turns a null message into the text null.
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
