/*
 * Keeps the VideoItem it was built with, and on click hands the adapter, that item and the view to
 * the static VideoAdapter handler, so the item is the captured one, not one looked up by position.
 */
package gallery;

import android.view.View;

import model.VideoItem;

/**
 * Holds the video given at bind time and asks to delete it through VideoAdapter.onDeleteClicked.
 */
public final class CorruptedMoreClickListener implements View.OnClickListener {
    public final VideoAdapter videoAdapter;
    public final VideoItem video;

    public CorruptedMoreClickListener(VideoAdapter videoAdapter, VideoItem video) {
        this.videoAdapter = videoAdapter;
        this.video = video;
    }

    @Override
    public final void onClick(View v) {
        VideoAdapter.onDeleteClicked(videoAdapter, video, v);
    }
}
