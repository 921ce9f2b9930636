/*
 * Adapts DialogInterface.OnClickListener to a static VideoAdapter handler, forwarding the captured
 * adapter and entry along with the dialog and the button code Android passes as which.
 */
package gallery;

import android.content.DialogInterface;

import model.VideoEntry;

/**
 * The Yes button of the single-video delete dialog: deletes the held video through
 * VideoAdapter.onDeleteConfirmed.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final VideoAdapter videoAdapter;
    /**
     * Typed as the base VideoEntry, so a row of any type can be held.
     */
    public final VideoEntry video;

    public DeleteConfirmListener(VideoAdapter videoAdapter, VideoEntry video) {
        this.videoAdapter = videoAdapter;
        this.video = video;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        VideoAdapter.onDeleteConfirmed(videoAdapter, video, dialog, which);
    }
}
