/*
 * Only forwards the sticker values to StickerItem. The result holds exactly what a StickerItem
 * built directly from the same values would hold.
 */
package ob;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * A sticker item made from a sticker view's values on the editor screen.
 */
public class StickerItemBuilder extends StickerItem {

    public StickerItemBuilder(Activity activity, float[] position, float[] scale, int rotation, Bitmap bitmap,
                              int start, int end) {
        super(position, scale, rotation, bitmap, start, end);
    }
}
