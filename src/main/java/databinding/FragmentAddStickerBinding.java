/*
 * Exposes the player, sticker container, thumbnail strip, range labels and add button of the
 * sticker screen as fields, each found once by id in the constructor, with the nested control
 * panel wrapped in its own ControlPanelBinding.
 */
package databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlayerView;

import androidx.databinding.ViewDataBinding;

import com.thisisdjmcee.free.R;

/**
 * Binding of layout fragment_add_sticker, written as the data-binding compiler would generate it.
 */
public class FragmentAddStickerBinding extends ViewDataBinding {
    public final PlayerView playerView;
    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    public final View videoContainer;
    public final LinearLayout thumbnailContainer;
    public final FrameLayout stickerContainer;
    public final Button btnAdd;
    public final TextView tvSelectedStart;
    public final TextView tvSelectedEnd;
    public final ViewGroup rangeSliderContainer;
    public final ControlPanelBinding controlPanel;

    /**
     * Fields are final and set only here, so a binding belongs to one inflated root; a new
     * inflation needs a new binding.
     */
    public FragmentAddStickerBinding(View root) {
        super((Object) null, root, 0);
        playerView = root.findViewById(R.id.player_view);
        videoContainer = root.findViewById(R.id.video_container);
        thumbnailContainer = root.findViewById(R.id.thumbnail_container);
        stickerContainer = root.findViewById(R.id.sticker_container);
        btnAdd = root.findViewById(R.id.btn_add);
        tvSelectedStart = root.findViewById(R.id.tv_selected_start);
        tvSelectedEnd = root.findViewById(R.id.tv_selected_end);
        rangeSliderContainer = root.findViewById(R.id.range_slider_container);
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
