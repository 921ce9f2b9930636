/*
 * Keeps the VideoItem bound to a row and forwards the clicked view along with it, so the static
 * VideoAdapter handler gets both the view that was clicked and the row's video.
 */
package gallery;

import android.view.View;

import model.VideoItem;

/**
 * Holds the video given at bind time and opens that video's popup menu through
 * VideoAdapter.onMoreClicked.
 */
public final class VideoMoreClickListener implements View.OnClickListener {
    public final VideoAdapter videoAdapter;
    public final VideoItem video;

    public VideoMoreClickListener(VideoAdapter videoAdapter, VideoItem video) {
        this.videoAdapter = videoAdapter;
        this.video = video;
    }

    @Override
    public final void onClick(View v) {
        VideoAdapter.onMoreClicked(videoAdapter, video, v);
    }
}
