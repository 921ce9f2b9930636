/*
 * Wraps a static VideoAdapter call as a Runnable so it can be posted to a Handler or an executor,
 * running again each time it is posted.
 */
package gallery;

/**
 * Runs VideoAdapter.onRemoveAdRetry for the held adapter whenever posted or executed.
 */
public final class RemoveAdRunnable implements Runnable {
    public final VideoAdapter videoAdapter;

    public RemoveAdRunnable(VideoAdapter videoAdapter) {
        this.videoAdapter = videoAdapter;
    }

    @Override
    public final void run() {
        VideoAdapter.onRemoveAdRetry(this.videoAdapter);
    }
}
