/*
 * Relays a finished scan to a static helper of the sticker fragment held here, with the path and
 * URI exactly as the scanner supplied them, so the fragment need not be the listener.
 */
package app.video.edit;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Scan listener that passes the scanned path and URI to StickerEditFragment.sendStorageGrant.
 */
public final class StickerScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final StickerEditFragment target;

    public StickerScanListener(StickerEditFragment fragment) {
        target = fragment;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        StickerEditFragment.sendStorageGrant(target, path, uri);
    }
}
