/*
 * The fragment reference is fixed at construction and kept for the listener's whole life; the
 * scanner's path and URI reach TrimCutVideoFragment.handleScanCompleted exactly as received, with
 * no checks in between.
 */
package app.video.edit;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Passes a finished media scan to the fragment's static helper, which sends the storage broadcast.
 */
public final class TrimMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final TrimCutVideoFragment fragment;

    public TrimMediaScanListener(TrimCutVideoFragment trimCutVideoFragment) {
        this.fragment = trimCutVideoFragment;
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        TrimCutVideoFragment.handleScanCompleted(this.fragment, str, uri);
    }
}
