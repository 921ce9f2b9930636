package gallery;

import android.view.View;

/**
 * Forwards a click to VideoAdapter.onAdContainerClicked. It differs from
 * CloseAdClickListener only in the handler it calls.
 */
public final class AdContainerClickListener implements View.OnClickListener {
    public final VideoAdapter videoListController;

    public AdContainerClickListener(VideoAdapter videoListController) {
        this.videoListController = videoListController;
    }

    @Override
    public final void onClick(View v) {
        VideoAdapter.onAdContainerClicked(videoListController, v);
    }
}
