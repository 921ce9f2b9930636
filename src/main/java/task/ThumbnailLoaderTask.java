/*
 * Runs as an AsyncTask. execute hands it the path, doInBackground samples and scales the frames on
 * a worker thread, and onPostExecute passes the finished list to the subclass's
 * onThumbnailsLoaded. The retriever is released in finally on both the success and the failure
 * path.
 */
package task;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import java.util.ArrayList;

/**
 * Takes evenly spaced frames of the video at the given path, scaled to width x height, and hands
 * them to onThumbnailsLoaded on the main thread. Frames that can't be read are left out. Each frame
 * is also published as progress as it is taken.
 */
public abstract class ThumbnailLoaderTask extends AsyncTask<String, Bitmap, ArrayList<Bitmap>> {
    private static final int COUNT = 10;
    private final int width, height;

    public ThumbnailLoaderTask(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public abstract void onThumbnailsLoaded(ArrayList<Bitmap> thumbnails);

    @Override
    protected ArrayList<Bitmap> doInBackground(String... paths) {
        ArrayList<Bitmap> thumbnails = new ArrayList<>();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Only the first path is read. With no path the array access throws, the catch absorbs
            // it, and the list stays empty.
            retriever.setDataSource(paths[0]);
            // The duration is in milliseconds. If the metadata is missing, parseLong throws, which
            // also ends in an empty list.
            long duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            for (int i = 0; i < COUNT; i++) {
                // getFrameAtTime takes microseconds, hence the * 1000, and the multiplication
                // comes before the division to keep precision. For 20000 ms the times are 0,
                // 2000000 and so on up to 18000000 µs, so the last sample is at 90% of the length.
                Bitmap frame = retriever.getFrameAtTime(duration * 1000 * i / COUNT);
                if (frame != null) {
                    thumbnails.add(Bitmap.createScaledBitmap(frame, width, height, true));
                    // Goes to onProgressUpdate on the main thread, which this class does not
                    // override.
                    publishProgress(thumbnails.get(thumbnails.size() - 1));
                }
            }
        } catch (Exception ignored) {
            // An unreadable video gives no thumbnails.
        } finally {
            // Guarded so that a failing release cannot throw out of finally and lose the list.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return thumbnails;
    }

    @Override
    protected void onPostExecute(ArrayList<Bitmap> thumbnails) {
        onThumbnailsLoaded(thumbnails);
    }
}
