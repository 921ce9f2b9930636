package app.video.edit;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Media scan callback that passes its fragment, the scanned path and the uri to
 * CropVideoFragment2.handleScanCompleted.
 */
public final class CropScanListener2 implements MediaScannerConnection.OnScanCompletedListener

{

	public final CropVideoFragment2 fragment;



	public CropScanListener2(CropVideoFragment2 fragment)

	{

		this.fragment = fragment;

	}



	@Override

	public final void onScanCompleted(String path, Uri uri)

	{

		CropVideoFragment2.handleScanCompleted(fragment, path, uri);

	}

}
