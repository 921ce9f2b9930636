/*
 * Keeps one video record and passes each check-box change, with its button and new state, to
 * VideoAdapter.onItemCheckedChanged for that record.
 */
package gallery;

import android.widget.CompoundButton;

import model.VideoItem;

public final class ItemCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final VideoItem videoRecord;

    public ItemCheckedListener(VideoItem videoRecord) {
        this.videoRecord = videoRecord;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        VideoAdapter.onItemCheckedChanged(this.videoRecord, compoundButton, isChecked);
    }
}
