/*
 * Forwards the rename dialog's cancel click together with the name field captured when the dialog
 * was built, so the static VideoAdapter handler can reach that field as well as the dialog and
 * button code.
 */
package gallery;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * The Cancel button of the rename dialog: closes it through VideoAdapter.onRenameCancelled.
 */
public final class RenameCancelListener implements DialogInterface.OnClickListener {
    public final VideoAdapter videoAdapter;
    public final EditText etName;

    public RenameCancelListener(VideoAdapter videoAdapter, EditText etName) {
        this.videoAdapter = videoAdapter;
        this.etName = etName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        VideoAdapter.onRenameCancelled(videoAdapter, etName, dialog, which);
    }
}
