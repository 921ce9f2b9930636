package permission;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.hecorat.screenrecorder.free.AzRecorderApp;
import com.hecorat.screenrecorder.free.activities.permission.AskPermissionActivity;

/**
 * The overlay (draw over other apps) permission that the toolbox and the live home need.
 */
public final class PermissionHelper {
    public interface Callback {
        void onResult(boolean granted);
    }

    private static Callback pendingCallback;

    public static boolean hasPermission() {
        // Before API 23 the permission is granted at install.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || Settings.canDrawOverlays(AzRecorderApp.getInstance());
    }

    // Asks through AskPermissionActivity; the callback gets its answer once.
    public static void requestPermission(Callback callback) {
        pendingCallback = callback;
        Context context = AzRecorderApp.getInstance();
        Intent intent = new Intent(context, AskPermissionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // Called by AskPermissionActivity with the answer of the pending request.
    public static void deliverResult(boolean granted) {
        Callback callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) {
            callback.onResult(granted);
        }
    }
}
