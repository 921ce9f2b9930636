/*
 * Exposes the play/pause button, current time, seek bar and duration of a control panel as fields,
 * found once by id under the view it is given; each editor binding builds one for its nested
 * panel.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.thisisdjmcee.free.R;

/**
 * Binding of layout control_panel, written as the data-binding compiler would generate it.
 */
public class ControlPanelBinding extends ViewDataBinding {
    public final ImageView ivPlayPause;
    public final TextView tvCurrentTime;
    public final SeekBar seekBar;
    public final TextView tvDuration;

    public ControlPanelBinding(View root) {
        // No binding component and zero observed fields, matching onFieldChange never having a
        // field to report.
        super((Object) null, root, 0);
        ivPlayPause = root.findViewById(R.id.iv_play_pause);
        tvCurrentTime = root.findViewById(R.id.tv_current_time);
        seekBar = root.findViewById(R.id.seek_bar);
        tvDuration = root.findViewById(R.id.tv_duration);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
