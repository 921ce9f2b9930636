/*
 * Packs the adapter, a list and a Handler into a Runnable; run() passes the very list given at
 * construction to the static VideoAdapter method, so entries it adds are seen by any other holder
 * of that list.
 */
package gallery;

import android.os.Handler;

import java.util.List;

/**
 * Runs on the delete executor: VideoAdapter.onDeleteInBackground fills the list and posts the
 * result to the handler.
 */
public final class DeleteTask implements Runnable {
    public final VideoAdapter videoAdapter;
    public final List deletedVideos;
    public final Handler handler;

    public DeleteTask(VideoAdapter videoAdapter, List deletedVideos, Handler handler) {
        this.videoAdapter = videoAdapter;
        this.deletedVideos = deletedVideos;
        this.handler = handler;
    }

    @Override
    public final void run() {
        VideoAdapter.onDeleteInBackground(videoAdapter, deletedVideos, handler);
    }
}
