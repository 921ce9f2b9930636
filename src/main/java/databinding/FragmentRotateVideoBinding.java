/*
 * Holds the rotate screen's views, a TextureView preview inside its container, the rotation label
 * and the rotate button, plus the nested control panel, all looked up once from the given root.
 */
package databinding;

import android.view.View;
import android.view.TextureView;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.thisisdjmcee.free.R;

/**
 * Binding of layout fragment_rotate_video, written as the data-binding compiler would generate it.
 */
public class FragmentRotateVideoBinding extends ViewDataBinding {
    public final Button btnRotate;
    public final View videoContainer;
    public final TextureView textureView;
    public final TextView tvRotation;
    public final ControlPanelBinding controlPanel;

    public FragmentRotateVideoBinding(View root) {
        // A null binding component and zero observed fields: nothing here is bound to data.
        super((Object) null, root, 0);
        btnRotate = root.findViewById(R.id.btn_rotate);
        videoContainer = root.findViewById(R.id.video_container);
        textureView = root.findViewById(R.id.texture_view);
        tvRotation = root.findViewById(R.id.tv_rotation);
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
