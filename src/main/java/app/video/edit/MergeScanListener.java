/*
 * Forwards the media scanner's completion callback to a static helper of the fragment stored at
 * construction, passing the scanned path and URI on unchanged, so the fragment itself need not
 * implement the listener.
 */
package app.video.edit;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Scan listener that passes the scanned path and URI to
 * MergeVideosFragment.sendStorageGrant.
 */
public final class MergeScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final MergeVideosFragment target;

    public MergeScanListener(MergeVideosFragment fragment) {
        target = fragment;
    }

    @Override
    public final void onScanCompleted(String scannedPath, Uri scannedUri) {
        MergeVideosFragment.sendStorageGrant(target, scannedPath, scannedUri);
    }
}
