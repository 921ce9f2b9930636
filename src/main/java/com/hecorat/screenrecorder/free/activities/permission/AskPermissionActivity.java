package com.hecorat.screenrecorder.free.activities.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.hecorat.screenrecorder.free.AzRecorderApp;
import com.thisisdjmcee.free.R;

import helpers.LicenseHelper;
import permission.PermissionHelper;
import ui.permission.AskPermissionCancelListener;
import ui.permission.AskPermissionKeyListener;
import ui.permission.AskPermissionNegativeListener;
import ui.permission.AskPermissionNeutralListener;
import ui.permission.AskPermissionPositiveListener;

/**
 * Explains why the overlay permission is needed and answers PermissionHelper's request: positive
 * goes to the system setting and answers whether the permission is held on return; negative,
 * neutral (later), cancel and BACK answer false. Every path finishes the activity.
 */
public class AskPermissionActivity extends Activity {
    private static final int REQUEST_OVERLAY_SETTINGS = 1;

    FirebaseAnalytics analytics;
    LicenseHelper licenseHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AzRecorderApp.getAppComponent().injectAskPermission(this);
        new AlertDialog.Builder(this)
                .setTitle(R.string.ask_permission_title)
                .setMessage(R.string.ask_permission_message)
                .setPositiveButton(R.string.ask_permission_settings, new AskPermissionPositiveListener(this))
                .setNegativeButton(R.string.ask_permission_deny, new AskPermissionNegativeListener(this))
                .setNeutralButton(R.string.ask_permission_later, new AskPermissionNeutralListener(this))
                .setOnCancelListener(new AskPermissionCancelListener(this))
                .setOnKeyListener(new AskPermissionKeyListener(this))
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The settings screen returns no result; the permission itself is the answer.
        if (requestCode == REQUEST_OVERLAY_SETTINGS) {
            answer(this, PermissionHelper.hasPermission());
        }
    }

    public static void onPositiveButtonClick(AskPermissionActivity activity, DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, REQUEST_OVERLAY_SETTINGS);
    }

    public static void onNegativeButtonClick(AskPermissionActivity activity, DialogInterface dialog, int which) {
        answer(activity, false);
    }

    // "Later": leaves without deciding, so the request is not granted.
    public static void onNeutralButtonClick(AskPermissionActivity activity, DialogInterface dialog, int which) {
        answer(activity, false);
    }

    public static void onDialogCancel(AskPermissionActivity activity, DialogInterface dialog) {
        answer(activity, false);
    }

    // BACK cancels the dialog (on its release) and is consumed; other keys go to the dialog.
    public static boolean onDialogKey(AskPermissionActivity activity, DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            dialog.cancel();
        }
        return true;
    }

    private static void answer(AskPermissionActivity activity, boolean granted) {
        PermissionHelper.deliverResult(granted);
        activity.finish();
    }
}
