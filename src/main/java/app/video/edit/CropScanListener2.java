package app.video.edit;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Media scan callback that passes its fragment, the scanned path and the uri to
 * CropVideoFragment.handleScanCompleted.
 */
public final class CropScanListener2 implements MediaScannerConnection.OnScanCompletedListener

{

	public final CropVideoFragment fragment;



	public CropScanListener2(CropVideoFragment fragment)

	{

		this.fragment = fragment;

	}



	@Override

	public final void onScanCompleted(String path, Uri uri)

	{

		CropVideoFragment.handleScanCompleted(fragment, path, uri);

	}

}
