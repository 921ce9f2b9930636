package gallery;

import android.view.View;

import model.VideoItem;

/**
 * Forwards a long press, with the position fixed at construction, to VideoAdapter.onCardLongClicked. Its
 * return value decides whether the press counts as consumed.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final VideoAdapter videoAdapter;
    public final VideoItem videoRecord;
    public final int position;

    public ItemLongClickListener(VideoAdapter videoAdapter, VideoItem videoRecord, int position) {
        this.videoAdapter = videoAdapter;
        this.videoRecord = videoRecord;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View v) {
        return VideoAdapter.onCardLongClicked(videoAdapter, videoRecord, position, v);
    }
}
