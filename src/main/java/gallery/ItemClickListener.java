package gallery;

import android.view.View;

import model.VideoItem;

/**
 * Captures the record, row holder and position when built. A click passes the record and holder with the view to
 * VideoAdapter.onCardClicked, which takes the row holder in place of the position.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final VideoAdapter videoAdapter;
    public final VideoItem videoRecord;
    public final VideoAdapter.BaseVideoViewHolder holder;
    public final int position;

    public ItemClickListener(VideoAdapter videoAdapter, VideoItem videoRecord, VideoAdapter.BaseVideoViewHolder
            holder, int position) {
        this.videoAdapter = videoAdapter;
        this.videoRecord = videoRecord;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        VideoAdapter.onCardClicked(this.videoAdapter, this.videoRecord, this.holder, v);
    }
}
