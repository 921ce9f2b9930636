/*
 * Holds one sticker's placement, bitmap and timing as final references for the drawing code to
 * read.
 */
package ob;

import android.graphics.Bitmap;

/**
 * One sticker to draw over the video: its position and scale on a -1..1 range of the frame, its
 * rotation in degrees and the time it shows, from start to end.
 */
public class StickerItem {
    /**
     * The arrays are kept by reference, not copied, so a change made through the caller's array
     * shows here too.
     */
    public final float[] position;
    public final float[] scale;
    public final int rotation;
    public final Bitmap bitmap;
    public final int start;
    public final int end;

    public StickerItem(float[] position, float[] scale, int rotation, Bitmap bitmap, int start, int end) {
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.bitmap = bitmap;
        this.start = start;
        this.end = end;
    }

    /**
     * Returns this same object, so a StickerItemBuilder hands itself out typed as StickerItem.
     */
    public StickerItem getItem() {
        return this;
    }
}
