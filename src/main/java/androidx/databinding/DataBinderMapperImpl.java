/*
 * Maps the layout ids and root-view tags of the eleven bound layouts to their binding classes.
 * getLayoutId looks up the tag in TAGS and returns the id at the same index in LAYOUTS.
 * getDataBinder then builds the binding for that id over the inflated root. Only single-root
 * layouts are handled: the multi-root variant and the BR-name lookup always return null.
 */
package androidx.databinding;

import android.view.View;

import com.thisisdjmcee.free.R;

import java.util.Arrays;
import java.util.List;

import binding.CorruptedRowBinding;
import binding.FragmentCropVideoBinding;
import binding.NativeAdRowBinding;
import binding.VideoRowBinding;
import databinding.AddBackgroundBinding;
import databinding.ControlPanelBinding;
import databinding.FragmentAddStickerBinding;
import databinding.FragmentCompressVideoBinding;
import databinding.FragmentMergeVideosBinding;
import databinding.FragmentRotateVideoBinding;
import databinding.FragmentTrimCutVideoBinding;

/**
 * The mapper that DataBindingUtil loads, written as the data-binding compiler would generate it:
 * each bound layout, by id or by its root tag "layout/NAME_0", gives its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Index i here pairs with LAYOUTS[i], so both lists must keep the same length and order.
     */
    private static final List<String> TAGS = Arrays.asList(
            "layout/control_panel_0",
            "layout/fragment_add_background_0",
            "layout/fragment_compress_video_0",
            "layout/fragment_crop_video_0",
            "layout/fragment_merge_videos_0",
            "layout/fragment_rotate_video_0",
            "layout/fragment_add_sticker_0",
            "layout/fragment_trim_cut_video_0",
            "layout/video_view_row_0",
            "layout/corrupted_video_row_0",
            "layout/ad_gg_video_gallery_row_0");
    /**
     * The same order as TAGS. A new layout has to go into both lists at the same position, or
     * getLayoutId returns the wrong id.
     */
    private static final int[] LAYOUTS = {
            R.layout.control_panel,
            R.layout.fragment_add_background,
            R.layout.fragment_compress_video,
            R.layout.fragment_crop_video,
            R.layout.fragment_merge_videos,
            R.layout.fragment_rotate_video,
            R.layout.fragment_add_sticker,
            R.layout.fragment_trim_cut_video,
            R.layout.video_view_row,
            R.layout.corrupted_video_row,
            R.layout.ad_gg_video_gallery_row};

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The ids are tested in turn, and the first match builds a binding over the given root
        // view. The component argument is never used.
        if (layoutId == R.layout.control_panel) return new ControlPanelBinding(view);
        if (layoutId == R.layout.fragment_add_background) return new AddBackgroundBinding(view);
        if (layoutId == R.layout.fragment_compress_video) return new FragmentCompressVideoBinding(view);
        if (layoutId == R.layout.fragment_crop_video) return new FragmentCropVideoBinding(view);
        if (layoutId == R.layout.fragment_merge_videos) return new FragmentMergeVideosBinding(view);
        if (layoutId == R.layout.fragment_rotate_video) return new FragmentRotateVideoBinding(view);
        if (layoutId == R.layout.fragment_add_sticker) return new FragmentAddStickerBinding(view);
        if (layoutId == R.layout.fragment_trim_cut_video) return new FragmentTrimCutVideoBinding(view);
        if (layoutId == R.layout.video_view_row) return new VideoRowBinding(view);
        if (layoutId == R.layout.corrupted_video_row) return new CorruptedRowBinding(view);
        if (layoutId == R.layout.ad_gg_video_gallery_row) return new NativeAdRowBinding(view);
        // A layout not listed here gets no binding.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts with several root views are never mapped.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // For example, "layout/fragment_crop_video_0" is at index 3 and gives
        // R.layout.fragment_crop_video. An unknown tag gives index -1 and the result 0.
        int index = TAGS.indexOf(tag);
        return index < 0 ? 0 : LAYOUTS[index];
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No binding ids have names here, so every id maps to null.
        return null;
    }
}
