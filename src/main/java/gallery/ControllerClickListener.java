package gallery;

import android.view.View;

/**
 * Forwards a view click to VideoListController.handleClick, passing the controller this listener
 * was built with.
 */
public final class ControllerClickListener implements View.OnClickListener {
    public final VideoListController videoListController;

    public ControllerClickListener(VideoListController videoListController) {
        this.videoListController = videoListController;
    }

    @Override
    public final void onClick(View v) {
        VideoListController.handleClick(videoListController, v);
    }
}
