/*
 * Bridges a view click to a static handler on VideoAdapter, passing the adapter captured at
 * construction and then the clicked view.
 */
package gallery;

import android.view.View;

/**
 * Forwards a click to VideoAdapter.onAdContainerClicked. It differs from
 * CloseAdClickListener only in the handler it calls.
 */
public final class AdContainerClickListener implements View.OnClickListener {
    public final VideoAdapter videoAdapter;

    public AdContainerClickListener(VideoAdapter videoAdapter) {
        this.videoAdapter = videoAdapter;
    }

    @Override
    public final void onClick(View v) {
        VideoAdapter.onAdContainerClicked(videoAdapter, v);
    }
}
