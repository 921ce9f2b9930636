package gallery;

/**
 * Runs VideoAdapter.onRemoveAdRetry for the held adapter whenever posted or executed.
 */
public final class RemoveAdRunnable implements Runnable {
    public final VideoAdapter videoListController;

    public RemoveAdRunnable(VideoAdapter videoController) {
        this.videoListController = videoController;
    }

    @Override
    public final void run() {
        VideoAdapter.onRemoveAdRetry(this.videoListController);
    }
}
