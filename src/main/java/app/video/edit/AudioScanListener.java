/*
 * Turns a media-scanner completion callback into a static call on AudioEditDialog, passing along
 * the dialog instance it was built with.
 */
package app.video.edit;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class AudioScanListener implements MediaScannerConnection.OnScanCompletedListener

{

	public final AudioEditDialog owner;



	public AudioScanListener(AudioEditDialog owner)

	{

		this.owner = owner;

	}



	@Override

	public final void onScanCompleted(String path, Uri uri)

	{

		AudioEditDialog.handleScanCompleted(owner, path, uri);

	}

}
