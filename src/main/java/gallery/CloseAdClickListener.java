/*
 * Binds one VideoAdapter to a View.OnClickListener so a click reaches a static VideoAdapter
 * handler, which receives that adapter first and the clicked view second.
 */
package gallery;

import android.view.View;

/**
 * Forwards a view click to VideoAdapter.onCloseAdClicked, passing the adapter this listener
 * was built with.
 */
public final class CloseAdClickListener implements View.OnClickListener {
    public final VideoAdapter videoAdapter;

    public CloseAdClickListener(VideoAdapter videoAdapter) {
        this.videoAdapter = videoAdapter;
    }

    @Override
    public final void onClick(View v) {
        VideoAdapter.onCloseAdClicked(videoAdapter, v);
    }
}
