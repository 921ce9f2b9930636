/*
 * Checks the overlay permission and asks for it through AskPermissionActivity, holding callbacks
 * until that activity reports the answer. requestPermission and deliverResult share one static
 * list: each queued callback waits there until the next deliverResult, which answers and removes
 * them all.
 */
package permission;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.hecorat.screenrecorder.free.AzRecorderApp;
import com.hecorat.screenrecorder.free.activities.permission.AskPermissionActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The overlay (draw over other apps) permission that the toolbox and the live home need.
 */
public final class PermissionHelper {
    public interface Callback {
        void onResult(boolean granted);
    }

    private static final List<Callback> pendingCallbacks = new ArrayList<>();

    public static boolean hasPermission() {
        // Before API 23 the permission is granted at install.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || Settings.canDrawOverlays(AzRecorderApp.getInstance());
    }

    // Asks through AskPermissionActivity; each callback gets its answer once. A request made while
    // the dialog is up is answered with it (single top: no second dialog).
    public static void requestPermission(Callback callback) {
        // The callback is queued before the activity starts, so even an answer delivered at once
        // still finds it.
        pendingCallbacks.add(callback);
        Context context = AzRecorderApp.getInstance();
        Intent intent = new Intent(context, AskPermissionActivity.class);
        // NEW_TASK is needed because the application context, not an activity, starts it.
        // SINGLE_TOP reuses an instance already on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    // Called by AskPermissionActivity with the answer of the pending requests.
    public static void deliverResult(boolean granted) {
        // Copying before clearing means a callback that calls requestPermission inside onResult
        // lands in the fresh list and waits for the next answer.
        List<Callback> callbacks = new ArrayList<>(pendingCallbacks);
        pendingCallbacks.clear();
        for (Callback callback : callbacks) {
            callback.onResult(granted);
        }
    }
}
