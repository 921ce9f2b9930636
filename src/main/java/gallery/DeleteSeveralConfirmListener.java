/*
 * Unlike the single-video listener it captures no entry, only the adapter, so which videos are
 * removed is decided inside VideoAdapter's handler; the dialog and button code pass through
 * unchanged.
 */
package gallery;

import android.content.DialogInterface;

/**
 * The Yes button of the several-video delete dialog: starts the delete through
 * VideoAdapter.onDeleteSeveralConfirmed.
 */
public final class DeleteSeveralConfirmListener implements DialogInterface.OnClickListener {
    public final VideoAdapter videoAdapter;

    public DeleteSeveralConfirmListener(VideoAdapter videoAdapter) {
        this.videoAdapter = videoAdapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        VideoAdapter.onDeleteSeveralConfirmed(videoAdapter, dialog, which);
    }
}
