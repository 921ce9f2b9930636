/*
 * Turns one MediaTransformer job's callbacks into presenter calls. Progress updates the dialog,
 * and completion, cancellation or error each release the job's tracks, set exportState back to 2
 * and, except for a rerun, pass the path or null to finishExport. onStarted sets exportState to 0.
 * A "trim_audio" job reaching 99% moves it to 1 and posts cancelIfStalled 5 seconds later, which
 * cancels the job only if the state is still 1. A cancel that arrives in state 1 is handled as
 * that stall check firing, and the trim starts again from the presenter's stored arguments.
 */
package video.editor;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.hecorat.screenrecorder.free.AzRecorderApp;
import com.linkedin.android.litr.TrackTransform;
import com.linkedin.android.litr.TransformationListener;
import com.linkedin.android.litr.analytics.TrackTransformationInfo;
import com.thisisdjmcee.free.R;

import java.util.List;

import sc.ToastUtils;
import hj.AppLogger;

/**
 * Listener for MediaTransformer jobs. It releases the tracks and delivers the path or null, and
 * it drives exportState, including rerunning a "trim_audio" job.
 */
class ExportListener implements TransformationListener {
    final VideoEditorPresenter presenter;
    final String path;
    final List<TrackTransform> tracks;

    ExportListener(VideoEditorPresenter presenter, String path, List<TrackTransform> tracks) {
        this.presenter = presenter;
        this.path = path;
        this.tracks = tracks;
    }

    @Override
    public void onProgress(String id, float progress) {
        if (progress < 0) {
            ToastUtils.show(AzRecorderApp.getInstance().getApplicationContext(), R.string.toast_common_error);
            return;
        }

        AppLogger.log(id + " onProgress at " + progress);

        // progress is a 0–1 fraction, so 0.875 becomes round(87.5) = 88 percent.
        presenter.updateProgress(Math.round(progress * 100));

        // Requiring state 0 arms the check only once, because later calls at 0.99 or more find
        // state 1 and post nothing.
        if (id.equals("trim_audio") && progress >= 0.99 && presenter.exportState == 0) {
            presenter.exportState = 1;
            presenter.handler.postDelayed(() -> cancelIfStalled(id), 5000);
        }
    }

    private void cancelIfStalled(String id) {
        if (presenter.exportState == 1) {
            presenter.mediaTransformer.cancel(id);
        }
    }

    @Override
    public void onStarted(String id) {
        presenter.exportState = 0;
    }

    @Override
    public void onCompleted(String id, List<TrackTransformationInfo> trackTransformationInfos) {
        AppLogger.log("%s onCompleted", id);
        presenter.finishExport(path);
        presenter.releaseTracks(tracks);
        presenter.exportState = 2;
    }

    @Override
    public void onCancelled(String id, List<TrackTransformationInfo> trackTransformationInfos) {
        AppLogger.log("%s onCancelled", id);
        presenter.releaseTracks(tracks);
        // In state 1 there is no cancel toast and no null result. The trim runs again instead, and
        // that run's onStarted sets the state back to 0.
        if (presenter.exportState == 1) {
            if (presenter.progressDialog != null) {
                presenter.progressDialog.dismissProgress();
            }
            presenter.exportState = 2;
            presenter.trimAudio(presenter.sourcePath, presenter.trimStart, presenter.trimEnd);
        } else {
            ToastUtils.show(AzRecorderApp.getInstance().getApplicationContext(), R.string.toast_cancel_export);
            presenter.finishExport(null);
            presenter.exportState = 2;
        }
    }

    @Override
    public void onError(String id, Throwable exception, List<TrackTransformationInfo> trackTransformationInfos) {
        ToastUtils.show(AzRecorderApp.getInstance().getApplicationContext(), R.string.toast_common_error);
        if (exception != null) {
            AppLogger.logError(exception);
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
        presenter.finishExport(null);
        presenter.releaseTracks(tracks);
        presenter.exportState = 2;
    }
}
