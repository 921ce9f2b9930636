/*
 * Holds an adapter and a raw List as a Runnable, so the end of a delete can be posted or executed
 * later; run() hands both to the static VideoAdapter handler.
 */
package gallery;

import java.util.List;

/**
 * Carries a raw List to VideoAdapter.onDeleteFinished. Element types are not checked here.
 */
public final class DeleteFinishedRunnable implements Runnable {
    public final VideoAdapter videoAdapter;
    public final List deletedVideos;

    public DeleteFinishedRunnable(VideoAdapter videoAdapter, List deletedVideos) {
        this.videoAdapter = videoAdapter;
        this.deletedVideos = deletedVideos;
    }

    @Override
    public final void run() {
        VideoAdapter.onDeleteFinished(this.videoAdapter, this.deletedVideos);
    }
}
