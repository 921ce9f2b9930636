package gallery;

/**
 * Runs VideoListController.handlePendingTask for the held controller whenever posted or executed.
 */
public final class ControllerRunnable implements Runnable {
    public final VideoListController videoListController;

    public ControllerRunnable(VideoListController videoController) {
        this.videoListController = videoController;
    }

    @Override
    public final void run() {
        VideoListController.handlePendingTask(this.videoListController);
    }
}
