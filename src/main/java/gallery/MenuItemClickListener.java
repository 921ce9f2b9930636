/*
 * Keeps the VideoItem a popup menu belongs to, so the chosen menu item is handled for that video
 * by a static VideoAdapter method.
 */
package gallery;

import android.view.MenuItem;
import android.widget.PopupMenu;

import model.VideoItem;

/**
 * Passes the chosen popup item, with the video the popup was opened for, to
 * VideoAdapter.onMenuItemClicked.
 */
public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final VideoAdapter videoAdapter;
    public final VideoItem video;

    public MenuItemClickListener(VideoAdapter videoAdapter, VideoItem video) {
        this.videoAdapter = videoAdapter;
        this.video = video;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // The handler's boolean is returned to PopupMenu, where true marks the click as handled.
        return VideoAdapter.onMenuItemClicked(videoAdapter, video, item);
    }
}
