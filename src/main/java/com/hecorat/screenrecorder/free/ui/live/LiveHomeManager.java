/*
 * Adds one TextView, showing the live string, as a non-focusable wrap-content overlay window. The
 * view lives in a static field, so repeated show() calls from any instance add nothing once it
 * exists.
 */
package com.hecorat.screenrecorder.free.ui.live;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.hecorat.screenrecorder.free.AzRecorderApp;
import com.thisisdjmcee.free.R;

/**
 * Shows the live home as an overlay window over other apps. Callers hold the overlay permission
 * before calling show(). The binding is unscoped, so the one window is kept for the process.
 */
public class LiveHomeManager {
    /**
     * Because this is static, every LiveHomeManager instance sees the same window, and nothing
     * here removes it or resets it to null.
     */
    private static View view;

    public void show() {
        if (view != null) {
            return;
        }
        Context context = AzRecorderApp.getInstance();
        TextView textView = new TextView(context);
        textView.setText(R.string.live);
        view = textView;
        // Uses TYPE_APPLICATION_OVERLAY from API 26 (O) on and TYPE_PHONE before that.
        // FLAG_NOT_FOCUSABLE leaves key input to whatever is underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).addView(view, params);
    }
}
