package gallery;

import android.widget.CompoundButton;

import model.VideoRecord;

/**
 * Holds only the record, because the change goes to a static handler that needs no controller.
 */
public final class ItemCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final VideoRecord videoRecord;

    public ItemCheckedListener(VideoRecord videoRecord) {
        this.videoRecord = videoRecord;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        VideoListController.handleItemChecked(this.videoRecord, compoundButton, isChecked);
    }
}
