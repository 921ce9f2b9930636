package gallery;

import android.view.View;

import model.VideoRecord;

/**
 * Captures the record, row callback and position when built. A click passes them with the view to
 * VideoListController.handleItemClick, so the position is the one from construction time.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final VideoListController videoListController;
    public final VideoRecord videoRecord;
    public final VideoListController.RowActionListener rowActionListener;
    public final int position;

    public ItemClickListener(VideoListController videoListController, VideoRecord videoRecord, VideoListController.RowActionListener
            rowActionListener, int position) {
        this.videoListController = videoListController;
        this.videoRecord = videoRecord;
        this.rowActionListener = rowActionListener;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        VideoListController.handleItemClick(this.videoListController, this.videoRecord, this.rowActionListener, this.position, v);
    }
}
