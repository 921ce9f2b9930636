/*
 * Routes every tap on a thumbnail to a static handler of the stored fragment, passing the tapped
 * view so that one listener instance can serve any number of thumbnails.
 */
package app.video.edit;

import android.view.View;

/**
 * Click listener that passes the clicked view to MergeVideosFragment.onThumbnailSelected.
 */
public final class MergeThumbnailClickListener implements View.OnClickListener {
    public final MergeVideosFragment target;

    public MergeThumbnailClickListener(MergeVideosFragment fragment) {
        target = fragment;
    }

    @Override
    public final void onClick(View view) {
        MergeVideosFragment.onThumbnailSelected(target, view);
    }
}
