/*
 * Sends a dialog's dismiss event to a static AudioEditDialog handler, along with the owning
 * AudioEditDialog and the dismissed dialog interface.
 */
package app.video.edit;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener

{

	public final AudioEditDialog owner;



	public DialogDismissListener(AudioEditDialog owner)

	{

		this.owner = owner;

	}



	@Override

	public final void onDismiss(DialogInterface dialogInterface)

	{

		AudioEditDialog.handleDismiss(owner, dialogInterface);

	}

}
