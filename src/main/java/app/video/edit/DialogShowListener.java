/*
 * Forwards a dialog's show event to a static AudioEditDialog handler. It passes the AlertDialog
 * and SeekBar captured at construction together with the interface the framework reports.
 */
package app.video.edit;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.SeekBar;

public final class DialogShowListener implements DialogInterface.OnShowListener

{

	public final AlertDialog dialog;

	public final SeekBar seekBar;



	public DialogShowListener(AlertDialog dialog, SeekBar seekBar)

	{

		this.dialog = dialog;

		this.seekBar = seekBar;

	}



	@Override

	public final void onShow(DialogInterface dialogInterface)

	{

		AudioEditDialog.handleShow(dialog, seekBar, dialogInterface);

	}

}
