/*
 * Collects the compress screen's views, a TextureView preview, resolution and bitrate seek bars
 * with their labels and the compress button, each looked up once by id under the given root.
 */
package databinding;

import android.view.View;
import android.view.TextureView;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.thisisdjmcee.free.R;

/**
 * Binding of layout fragment_compress_video, written as the data-binding compiler would generate it.
 */
public class FragmentCompressVideoBinding extends ViewDataBinding {
    public final View videoLayout;
    public final TextureView videoView;
    public final Button btnCompress;
    public final TextView tvResolution;
    public final TextView tvBitrate;
    public final SeekBar sbResolution;
    public final SeekBar sbBitrate;
    /**
     * Built from the nested control_panel view, so its lookups search only inside that panel.
     */
    public final ControlPanelBinding controlPanel;

    public FragmentCompressVideoBinding(View root) {
        super((Object) null, root, 0);
        videoLayout = root.findViewById(R.id.video_layout);
        videoView = root.findViewById(R.id.video_view);
        btnCompress = root.findViewById(R.id.btn_compress);
        tvResolution = root.findViewById(R.id.tv_resolution);
        tvBitrate = root.findViewById(R.id.tv_bitrate);
        sbResolution = root.findViewById(R.id.sb_resolution);
        sbBitrate = root.findViewById(R.id.sb_bitrate);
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
