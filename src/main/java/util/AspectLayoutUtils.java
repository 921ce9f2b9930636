/*
 * Static layout helpers that read the parent's laid-out size or the display metrics and hold no
 * state of their own.
 */
package util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AspectLayoutUtils {

    /**
     * Sizes the view to the given width-over-height ratio inside its parent's current size: the
     * largest such size that fits, or with fill the smallest that covers the parent.
     */
    public static void applyAspectRatio(float ratio, View view, boolean fill) {
        View parent = (View) view.getParent();
        int parentWidth = parent.getWidth();
        int parentHeight = parent.getHeight();
        // True when a full-width box of this ratio fits within the parent's height. For example, a
        // 1080x1920 parent with ratio 16/9 gives 607.5 <= 1920, so the view becomes 1080 wide and
        // 608 high.
        boolean widthBound = parentWidth / ratio <= parentHeight;
        if (fill) {
            // Covering instead of fitting swaps the bound side: the same parent gives 3413x1920,
            // which is wider than the parent.
            widthBound = !widthBound;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (widthBound) {
            params.width = parentWidth;
            params.height = Math.round(parentWidth / ratio);
        } else {
            params.width = Math.round(parentHeight * ratio);
            params.height = parentHeight;
        }
        view.setLayoutParams(params);
    }

    public static int dpToPx(Context context, int dp) {
        // Multiplies by the density and rounds: 16 dp at density 2.75 gives 44 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
