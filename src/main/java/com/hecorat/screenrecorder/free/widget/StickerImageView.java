/*
 * An image sticker: the ImageView becomes StickerView's main view, and the bitmap is kept so
 * getBitmap can hand the same object back.
 */
package com.hecorat.screenrecorder.free.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import util.AspectLayoutUtils;

/**
 * A sticker showing a bitmap; it starts 120 dp wide (plus its control margin) with the bitmap's
 * height over width, centred in its container.
 */
public class StickerImageView extends StickerView {
    private final ImageView imageView;
    private Bitmap bitmap;

    public StickerImageView(Context context, float heightOverWidth) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        setMainView(imageView);
        int width = AspectLayoutUtils.dpToPx(context, 120);
        // getOffset()[0] is added on both sides, so an offset of 20 px adds 40 px to the width and
        // to the height.
        int margin = getOffset()[0] * 2;
        // The height follows the width before the margin. For example, 120 dp at 360 px with a
        // ratio of 0.5 gives 180 px, and then the margin is added to both.
        setLayoutParams(new FrameLayout.LayoutParams(width + margin, (int) (width * heightOverWidth) + margin, Gravity.CENTER));
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }
}
