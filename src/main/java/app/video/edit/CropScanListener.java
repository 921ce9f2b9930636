/*
 * Forwards the media scanner's completion callback, with the scanned path and content Uri, to
 * CropVideoFragment.handleScanCompleted for the fragment given at construction.
 */
package app.video.edit;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class CropScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final CropVideoFragment fragment;

    public CropScanListener(CropVideoFragment cropVideoFragment) {
        this.fragment = cropVideoFragment;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        CropVideoFragment.handleScanCompleted(this.fragment, path, uri);
    }
}
