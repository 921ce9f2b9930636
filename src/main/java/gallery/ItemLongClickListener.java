package gallery;

import android.view.View;

import model.VideoRecord;

/**
 * Forwards a long press, with the position fixed at construction, to handleItemLongClick. Its
 * return value decides whether the press counts as consumed.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final VideoListController videoListController;
    public final VideoRecord videoRecord;
    public final int position;

    public ItemLongClickListener(VideoListController videoListController, VideoRecord videoRecord, int position) {
        this.videoListController = videoListController;
        this.videoRecord = videoRecord;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View v) {
        VideoListController videoListController = this.videoListController;
        VideoRecord videoRecord = this.videoRecord;
        int position = this.position;
        return VideoListController.handleItemLongClick(videoListController, videoRecord, position, v);
    }
}
