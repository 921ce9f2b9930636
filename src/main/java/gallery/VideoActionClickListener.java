/*
 * Keeps the VideoItem bound to a row, so a click on that row's action view goes to the static
 * VideoAdapter share handler with the captured item, not the one now at that position.
 */
package gallery;

import android.view.View;

import model.VideoItem;

/**
 * Holds the video given at bind time and shares it through VideoAdapter.onShareClicked.
 */
public final class VideoActionClickListener implements View.OnClickListener {
    public final VideoAdapter videoAdapter;
    public final VideoItem video;

    public VideoActionClickListener(VideoAdapter videoAdapter, VideoItem video) {
        this.videoAdapter = videoAdapter;
        this.video = video;
    }

    @Override
    public final void onClick(View v) {
        VideoAdapter.onShareClicked(videoAdapter, video, v);
    }
}
