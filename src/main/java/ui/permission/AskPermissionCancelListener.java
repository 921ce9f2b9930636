/*
 * Adapts the dialog's cancel callback to AskPermissionActivity's static onDialogCancel. It passes
 * along the bound activity and the cancelled dialog, so the activity alone decides what cancelling
 * means.
 */
package ui.permission;

import android.content.DialogInterface;

import com.hecorat.screenrecorder.free.activities.permission.AskPermissionActivity;

public final class AskPermissionCancelListener implements DialogInterface.OnCancelListener {
    public final AskPermissionActivity activity;

    public AskPermissionCancelListener(AskPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
       AskPermissionActivity.onDialogCancel(activity, dialog);
    }
}
