/*
 * Captures the extension, parent path and old name as strings when the dialog is built, so later
 * changes to the video don't affect them; the EditText itself is passed as an object, so the
 * handler can read the name as typed at the moment of the click.
 */
package gallery;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * The OK button of the rename dialog: passes the name field and the parts of the old name kept
 * at show time to VideoAdapter.onRenameConfirmed.
 */
public final class RenameConfirmListener implements DialogInterface.OnClickListener {
    public final VideoAdapter videoAdapter;
    public final EditText etName;
    public final String extension;
    public final String parentPath;
    public final String oldName;

    public RenameConfirmListener(VideoAdapter videoAdapter, EditText etName, String extension, String parentPath,
                                 String oldName) {
        this.videoAdapter = videoAdapter;
        this.etName = etName;
        this.extension = extension;
        this.parentPath = parentPath;
        this.oldName = oldName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        VideoAdapter.onRenameConfirmed(videoAdapter, etName, extension, parentPath, oldName, dialog, which);
    }
}
