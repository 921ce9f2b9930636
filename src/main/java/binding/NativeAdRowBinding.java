/*
 * Resolves, once at construction, the views of a list row that can show a native ad: a layout for
 * each of two ad libraries, the headline, body, call-to-action button, icon, an outer container
 * and a loading bar. Only view lookup happens here; with no variables or observed fields, the
 * data-binding overrides are empty and never report pending bindings.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.thisisdjmcee.free.R;

/**
 * Binding of layout ad_gg_video_gallery_row, written as the data-binding compiler would generate it.
 */
public class NativeAdRowBinding extends ViewDataBinding {
    public final NativeAdLayout fbAdLayout;
    public final NativeAdView googleAdView;
    public final TextView headlineText;
    public final TextView bodyText;
    public final Button callToActionButton;
    public final ImageView iconImage;
    public final RelativeLayout adContainer;
    public final ProgressBar loadingBar;

    /**
     * Both ad layouts are looked up unconditionally; a field is null whenever the inflated row has
     * no view with that id.
     */
    public NativeAdRowBinding(View root) {
        super((Object) null, root, 0);
        fbAdLayout = root.findViewById(R.id.fb_ad_layout);
        googleAdView = root.findViewById(R.id.google_ad_view);
        headlineText = root.findViewById(R.id.headline_text);
        bodyText = root.findViewById(R.id.body_text);
        callToActionButton = root.findViewById(R.id.call_to_action_button);
        iconImage = root.findViewById(R.id.icon_image);
        adContainer = root.findViewById(R.id.ad_container);
        loadingBar = root.findViewById(R.id.loading_bar);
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
