/*
 * Extends ThumbnailLoaderTask with a target frame size of half the display and collects frames as
 * they arrive.
 */
package loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import java.util.ArrayList;

import task.ThumbnailLoaderTask;

/**
 * Takes frames of the video, half the screen size, as background bitmaps: onThumbnailsLoaded gets the
 * list so far as each frame is taken, then onThumbnailsUpdated all of them (where the caller caches
 * them).
 */
public abstract class ThumbnailLoader extends ThumbnailLoaderTask {
    private final ArrayList<Bitmap> taken = new ArrayList<>();

    public ThumbnailLoader(Context context) {
        // Uses pixel metrics, so a 1080 by 1920 display asks for frames of 540 by 960; integer
        // division drops any odd pixel.
        super(size(context).widthPixels / 2, size(context).heightPixels / 2);
    }

    private static DisplayMetrics size(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public abstract void onThumbnailsUpdated(ArrayList<Bitmap> thumbnails);

    @Override
    protected void onProgressUpdate(Bitmap... frames) {
        // Only the first frame of each update is kept, and the same list object goes out every
        // time, so a receiver holding it sees later frames appended.
        taken.add(frames[0]);
        onThumbnailsLoaded(taken);
    }

    /**
     * A video without readable frames still reaches onThumbnailsLoaded, with the empty list.
     */
    @Override
    protected void onPostExecute(ArrayList<Bitmap> thumbnails) {
        if (thumbnails.isEmpty()) {
            onThumbnailsLoaded(thumbnails);
        }
        onThumbnailsUpdated(thumbnails);
    }
}
