/*
 * Routes clicks to a static AudioEditDialog handler, passing the SeekBar captured at construction
 * along with the clicked view.
 */
package app.video.edit;

import android.view.View;
import android.widget.SeekBar;

public final class SeekBarClickListener implements View.OnClickListener

{

	public final SeekBar seekBar;



	public SeekBarClickListener(SeekBar seekBar)

	{

		this.seekBar = seekBar;

	}



	@Override

	public final void onClick(View v)

	{

		AudioEditDialog.handleSeekBarClick(seekBar, v);

	}

}
