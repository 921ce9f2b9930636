/*
 * Forwards the media scanner's completion callback to RotateVideoFragment.sendStorageGrant for the
 * fragment given at construction, which answers by sending a storage grant broadcast.
 */
package app.video.edit;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class RotateScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final RotateVideoFragment fragment;

    public RotateScanListener(RotateVideoFragment rotateVideoFragment) {
        this.fragment = rotateVideoFragment;
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        RotateVideoFragment.sendStorageGrant(this.fragment, str, uri);
    }
}
