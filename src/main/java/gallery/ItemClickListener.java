package gallery;

import android.view.View;

import model.VideoItem;

/**
 * Captures the record, row holder and position when built. A click passes the record and holder with the view to
 * VideoAdapter.onCardClicked, which takes the row holder in place of the position.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final VideoAdapter videoListController;
    public final VideoItem videoRecord;
    public final VideoAdapter.BaseVideoViewHolder rowActionListener;
    public final int position;

    public ItemClickListener(VideoAdapter videoListController, VideoItem videoRecord, VideoAdapter.BaseVideoViewHolder
            rowActionListener, int position) {
        this.videoListController = videoListController;
        this.videoRecord = videoRecord;
        this.rowActionListener = rowActionListener;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        VideoAdapter.onCardClicked(this.videoListController, this.videoRecord, this.rowActionListener, v);
    }
}
