/*
 * Holds the trim-and-cut screen's views: the player, the slider container, the trim and cut
 * layouts with their buttons, the undo control and the selected start, end and duration labels,
 * each found once by id under the given root.
 */
package databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlayerView;

import androidx.databinding.ViewDataBinding;

import com.thisisdjmcee.free.R;

/**
 * Binding of layout fragment_trim_cut_video, written as the data-binding compiler would generate it.
 */
public class FragmentTrimCutVideoBinding extends ViewDataBinding {
    public final ViewGroup sliderContainer;
    /**
     * Typed as plain View, so only View methods such as visibility changes are available without a
     * cast.
     */
    public final View cutLayout;
    public final View trimLayout;
    public final Button btnCut;
    /**
     * The view with id iv_undo must be a TextView or a subclass, or the assignment in the
     * constructor throws ClassCastException.
     */
    public final TextView ivUndo;
    public final Button btnSelectCut;
    public final Button btnTrim;
    public final TextView tvSelectedStart;
    public final TextView tvSelectedEnd;
    public final TextView tvSelectedDuration;
    public final PlayerView playerView;
    public final View videoLayout;
    public final ControlPanelBinding controlPanel;

    public FragmentTrimCutVideoBinding(View root) {
        super((Object) null, root, 0);
        sliderContainer = root.findViewById(R.id.slider_container);
        cutLayout = root.findViewById(R.id.cut_layout);
        trimLayout = root.findViewById(R.id.trim_layout);
        btnCut = root.findViewById(R.id.btn_cut);
        ivUndo = root.findViewById(R.id.iv_undo);
        btnSelectCut = root.findViewById(R.id.btn_select_cut);
        btnTrim = root.findViewById(R.id.btn_trim);
        tvSelectedStart = root.findViewById(R.id.tv_selected_start);
        tvSelectedEnd = root.findViewById(R.id.tv_selected_end);
        tvSelectedDuration = root.findViewById(R.id.tv_selected_duration);
        playerView = root.findViewById(R.id.player_view);
        videoLayout = root.findViewById(R.id.video_layout);
        // Wrapped in its own binding, so the panel's controls are reached as controlPanel.seekBar
        // and the like.
        controlPanel = new ControlPanelBinding(root.findViewById(R.id.control_panel));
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
