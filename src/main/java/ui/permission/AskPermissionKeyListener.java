/*
 * Routes dialog key events to AskPermissionActivity's static onDialogKey, along with the bound
 * activity. It returns that method's boolean unchanged. Under the DialogInterface.OnKeyListener
 * contract, true marks the key event as consumed.
 */
package ui.permission;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.hecorat.screenrecorder.free.activities.permission.AskPermissionActivity;

public final class AskPermissionKeyListener  implements DialogInterface.OnKeyListener {
    public final AskPermissionActivity activity;

    public AskPermissionKeyListener(AskPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return AskPermissionActivity.onDialogKey(activity, dialog, keyCode, event);
    }
}
