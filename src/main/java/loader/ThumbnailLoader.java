package loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import java.util.ArrayList;

import task.ThumbnailLoaderTask;

/**
 * Takes frames of the video, half the screen size, as background bitmaps: onThumbnailsLoaded gets them
 * first, then onThumbnailsUpdated (where the caller caches them).
 */
public abstract class ThumbnailLoader extends ThumbnailLoaderTask {

    public ThumbnailLoader(Context context) {
        super(size(context).widthPixels / 2, size(context).heightPixels / 2);
    }

    private static DisplayMetrics size(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public abstract void onThumbnailsUpdated(ArrayList<Bitmap> thumbnails);

    @Override
    protected void onPostExecute(ArrayList<Bitmap> thumbnails) {
        super.onPostExecute(thumbnails);
        onThumbnailsUpdated(thumbnails);
    }
}
