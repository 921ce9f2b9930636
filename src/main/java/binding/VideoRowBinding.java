/*
 * Caches the views of one gallery video row, the same set as the corrupted-video row plus a date
 * label, looked up once by id at construction. The layout has no variables, so the data-binding
 * callbacks do nothing, setVariable refuses every variable and nothing is ever pending.
 */
package binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.thisisdjmcee.free.R;

/**
 * Binding of layout video_view_row, written as the data-binding compiler would generate it.
 */
public class VideoRowBinding extends ViewDataBinding {
    public final CardView cardView;
    public final CheckBox checkBox;
    public final RelativeLayout checkContainer;
    public final TextView nameText;
    public final TextView sizeText;
    public final TextView durationText;
    public final TextView dateText;
    public final ImageView thumbnailImage;
    public final ImageView actionButton;
    public final ImageView moreButton;

    /**
     * findViewById returns null for an id the root does not contain, so this binding is only
     * complete for a root inflated from its own row layout.
     */
    public VideoRowBinding(View root) {
        super((Object) null, root, 0);
        cardView = root.findViewById(R.id.card_view);
        checkBox = root.findViewById(R.id.check_box);
        checkContainer = root.findViewById(R.id.check_container);
        nameText = root.findViewById(R.id.name_text);
        sizeText = root.findViewById(R.id.size_text);
        durationText = root.findViewById(R.id.duration_text);
        dateText = root.findViewById(R.id.date_text);
        thumbnailImage = root.findViewById(R.id.thumbnail_image);
        actionButton = root.findViewById(R.id.action_button);
        moreButton = root.findViewById(R.id.more_button);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns false for every id: with no declared variables there is nothing to set, and the
        // caller can see that the value was ignored.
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
