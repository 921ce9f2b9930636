/*
 * Adapts a dialog button click to AskPermissionActivity's static onPositiveButtonClick. It passes
 * the bound activity, the dialog and the button index unchanged, so the activity holds all of the
 * handling.
 */
package ui.permission;

import android.content.DialogInterface;

import com.hecorat.screenrecorder.free.activities.permission.AskPermissionActivity;

public final class AskPermissionPositiveListener  implements DialogInterface.OnClickListener {
    public final AskPermissionActivity activity;

    public AskPermissionPositiveListener(AskPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AskPermissionActivity.onPositiveButtonClick(activity, dialog, which);
    }
}
