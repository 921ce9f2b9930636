package gallery;

import android.view.View;

/**
 * Forwards a view click to VideoAdapter.onCloseAdClicked, passing the adapter this listener
 * was built with.
 */
public final class CloseAdClickListener implements View.OnClickListener {
    public final VideoAdapter videoListController;

    public CloseAdClickListener(VideoAdapter videoListController) {
        this.videoListController = videoListController;
    }

    @Override
    public final void onClick(View v) {
        VideoAdapter.onCloseAdClicked(videoListController, v);
    }
}
