/*
 * Holds direct references to the views of one inflated layout, each looked up once by id in the
 * constructor, and wraps the nested control panel in its own ControlPanelBinding. It declares no
 * binding variables, so the data-binding hooks have nothing to do.
 */
package databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

import com.thisisdjmcee.free.R;

/**
 * Binding of layout fragment_add_background, written as the data-binding compiler would generate it.
 */
public class AddBackgroundBinding extends ViewDataBinding {
    public final VideoView videoView;
    public final ControlPanelBinding controlPanel;
    public final FrameLayout backgroundContainer;
    public final View exportButton;
    public final RecyclerView recyclerView;
    public final ViewGroup videoContainer;

    /**
     * root must be the inflated layout; an id missing under it leaves that field null, since
     * findViewById returns null.
     */
    public AddBackgroundBinding(View root) {
        super((Object) null, root, 0);
        videoView = root.findViewById(R.id.video_view);
        controlPanel = new ControlPanelBinding(root.findViewById(R.id.control_panel));
        backgroundContainer = root.findViewById(R.id.background_container);
        exportButton = root.findViewById(R.id.iv_export);
        recyclerView = root.findViewById(R.id.recycler_view);
        videoContainer = root.findViewById(R.id.video_container);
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
