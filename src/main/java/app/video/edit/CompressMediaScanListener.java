/*
 * Keeps a strong reference to the fragment across the asynchronous media scan. When the scanner
 * reports the path and its content uri, it hands both to CompressVideoFragment.handleScanCompleted
 * and does nothing else itself.
 */
package app.video.edit;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Passes a finished media scan to the fragment's static helper, which sends the storage broadcast.
 */
public final class CompressMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final CompressVideoFragment fragment;

    public CompressMediaScanListener(CompressVideoFragment compressVideoFragment) {
        this.fragment = compressVideoFragment;
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        CompressVideoFragment.handleScanCompleted(this.fragment, str, uri);
    }
}
