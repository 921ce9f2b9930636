/*
 * Collects the views the crop screen's code works with, each resolved by id once at construction:
 * a touch area, the crop button, the player and its container, an overlay container and the
 * crop-size label. There are no bindable variables, so the data-binding overrides are empty and
 * never report pending work.
 */
package binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlayerView;

import androidx.databinding.ViewDataBinding;

import com.thisisdjmcee.free.R;

import databinding.ControlPanelBinding;

/**
 * Binding of layout fragment_crop_video, written as the data-binding compiler would generate it.
 */
public class FragmentCropVideoBinding extends ViewDataBinding {
    public final View cropTouchArea;
    public final Button btnCrop;
    public final ControlPanelBinding controlPanel;
    public final View videoContainer;
    public final PlayerView playerView;
    public final ViewGroup overlayContainer;
    public final TextView tvCropSize;

    public FragmentCropVideoBinding(View root) {
        super((Object) null, root, 0);
        cropTouchArea = root.findViewById(R.id.crop_touch_area);
        btnCrop = root.findViewById(R.id.btn_crop);
        // The control panel is not kept as a plain view; a nested binding is built around the
        // sub-view found by that id rather than around the whole root.
        controlPanel = new ControlPanelBinding(root.findViewById(R.id.control_panel));
        videoContainer = root.findViewById(R.id.video_container);
        playerView = root.findViewById(R.id.player_view);
        overlayContainer = root.findViewById(R.id.overlay_container);
        tvCropSize = root.findViewById(R.id.tv_crop_size);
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
