package gallery;

import java.util.List;

/**
 * Carries a raw List to VideoAdapter.onDeleteFinished. Element types are not checked here.
 */
public final class DeleteFinishedRunnable implements Runnable {
    public final VideoAdapter videoListController;
    public final List videos;

    public DeleteFinishedRunnable(VideoAdapter videoListController, List videos) {
        this.videoListController = videoListController;
        this.videos = videos;
    }

    @Override
    public final void run() {
        VideoAdapter.onDeleteFinished(this.videoListController, this.videos);
    }
}
