/*
 * Holds the merge screen's views: player and preview area, timeline container, start and end time
 * labels, title, delete icon and bottom bar, each found once by id under the given root, plus the
 * nested control panel in its own binding.
 */
package databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlayerView;

import androidx.databinding.ViewDataBinding;

import com.thisisdjmcee.free.R;

/**
 * Binding of layout fragment_merge_videos, written as the data-binding compiler would generate it.
 */
public class FragmentMergeVideosBinding extends ViewDataBinding {
    public final ControlPanelBinding controlPanel;
    public final LinearLayout bottomActionBar;
    public final PlayerView playerView;
    public final View previewLayout;
    public final TextView selectTimeStart;
    public final TextView selectTimeEnd;
    /**
     * Typed as ViewGroup so children can be added to it without a cast.
     */
    public final ViewGroup timelineContainer;
    public final TextView tvTitle;
    public final ImageView ivDelete;

    public FragmentMergeVideosBinding(View root) {
        super((Object) null, root, 0);
        controlPanel = new ControlPanelBinding(root.findViewById(R.id.control_panel));
        bottomActionBar = root.findViewById(R.id.bottom_action_bar);
        playerView = root.findViewById(R.id.player_view);
        previewLayout = root.findViewById(R.id.preview_layout);
        selectTimeStart = root.findViewById(R.id.select_time_start);
        selectTimeEnd = root.findViewById(R.id.select_time_end);
        timelineContainer = root.findViewById(R.id.timeline_container);
        tvTitle = root.findViewById(R.id.tv_title);
        ivDelete = root.findViewById(R.id.iv_delete);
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
