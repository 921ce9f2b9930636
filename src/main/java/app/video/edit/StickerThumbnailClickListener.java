/*
 * Sends every tap on a sticker thumbnail to the fragment's static selection handler, passing the
 * view itself so the handler can tell which thumbnail was picked.
 */
package app.video.edit;

import android.view.View;

/**
 * Click listener that passes the clicked view to StickerEditFragment.selectStickerForView.
 */
public final class StickerThumbnailClickListener implements View.OnClickListener {
    public final StickerEditFragment target;

    public StickerThumbnailClickListener(StickerEditFragment fragment) {
        target = fragment;
    }

    @Override
    public final void onClick(View view) {
        StickerEditFragment.selectStickerForView(target, view);
    }
}
