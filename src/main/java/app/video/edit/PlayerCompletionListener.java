/*
 * Passes a MediaPlayer playback-completion event to a static AudioEditDialog handler, together
 * with the AudioEditDialog it belongs to.
 */
package app.video.edit;

import android.media.MediaPlayer;

public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener

{

	public final AudioEditDialog owner;



	public PlayerCompletionListener(AudioEditDialog owner)

	{

		this.owner = owner;

	}



	@Override

	public final void onCompletion(MediaPlayer mediaPlayer)

	{

		AudioEditDialog.handleCompletion(owner, mediaPlayer);

	}

}
