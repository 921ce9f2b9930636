/*
 * Fixes an adapter and one VideoItem when created, so a click reaches the static VideoAdapter
 * handler with that item even if the list has changed since binding.
 */
package gallery;

import android.view.View;

import model.VideoItem;

/**
 * Holds the video given at bind time and opens the repair screen for it through VideoAdapter.onRepairClicked.
 */
public final class CorruptedActionClickListener implements View.OnClickListener {
    public final VideoAdapter videoAdapter;
    public final VideoItem video;

    public CorruptedActionClickListener(VideoAdapter videoAdapter, VideoItem video) {
        this.videoAdapter = videoAdapter;
        this.video = video;
    }

    @Override
    public final void onClick(View v) {
        VideoAdapter.onRepairClicked(videoAdapter, video, v);
    }
}
