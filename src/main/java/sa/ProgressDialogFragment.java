/*
 * Shows a horizontal progress dialog for an export, with a Cancel button that stops whatever job
 * was registered. The caller creates it with newInstance, registers a job through setFuture,
 * setTask or setJob, and pushes progress with setProgress. The last progress is kept so that a
 * dialog created later starts at the right point.
 */
package sa;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.thisisdjmcee.free.R;

import java.util.concurrent.Future;

import nb.TranscodeTask;
import sc.ToastUtils;

/**
 * Shows an export's progress in percent. Its Cancel button ends the job it was given: a Future, a
 * TranscodeTask, or the MediaTransformer job named by setJob (through its DialogListener).
 */
public class ProgressDialogFragment extends DialogFragment {

    public interface DialogListener {
        void onCancelJob(String jobName);
    }

    private static final String KEY_MAX = "max";
    private static final String KEY_SCALE = "scale";
    private static final String KEY_IS_VIDEO = "is_video";

    /**
     * The last progress pushed, kept so onCreateDialog can show it if setProgress ran before the
     * dialog existed.
     */
    private int progress;
    private Future<Void> future;
    private TranscodeTask task;
    private DialogListener listener;
    private String jobName;

    /**
     * The bar runs from 0 to max; a progress in percent times scale is its share of the bar.
     */
    public static ProgressDialogFragment newInstance(int max, float scale, boolean isVideo) {
        Bundle args = new Bundle();
        args.putInt(KEY_MAX, max);
        args.putFloat(KEY_SCALE, scale);
        args.putBoolean(KEY_IS_VIDEO, isVideo);
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        fragment.setArguments(args);
        // Not cancelable, so back presses and outside taps do not close it; only the Cancel button
        // or dismissProgress does.
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setTitle(getArguments().getBoolean(KEY_IS_VIDEO) ? R.string.progress_exporting_video
                : R.string.progress_exporting_audio);
        dialog.setMax(getArguments().getInt(KEY_MAX));
        // A null format hides the current/max count, leaving only the percentage text.
        dialog.setProgressNumberFormat(null);
        dialog.setProgress(toBar(progress));
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel),
                (dialogInterface, which) -> cancelJob());
        return dialog;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Before the dialog exists only the field changes, and onCreateDialog applies it later.
        if (getDialog() != null) {
            ((ProgressDialog) getDialog()).setProgress(toBar(progress));
        }
    }

    public void dismissProgress() {
        // Allowing state loss avoids the exception a plain dismiss throws once the activity has
        // saved its state.
        dismissAllowingStateLoss();
    }

    public void setFuture(Future<Void> future) {
        this.future = future;
    }

    public void setTask(TranscodeTask task) {
        this.task = task;
    }

    public void setJob(DialogListener listener, String jobName) {
        this.listener = listener;
        this.jobName = jobName;
    }

    /**
     * Example: max 1000, scale 0.01 and progress 50 give round(50 × 0.01 × 1000) = 500, which is
     * half the bar.
     */
    private int toBar(int progress) {
        return Math.round(progress * getArguments().getFloat(KEY_SCALE) * getArguments().getInt(KEY_MAX));
    }

    /**
     * A TranscodeTask tells nobody that it was cancelled, so the toast is shown here.
     */
    private void cancelJob() {
        // Each registered job is cancelled on its own, so one tap stops every job that was set.
        // Only the TranscodeTask branch shows a toast.
        if (future != null) {
            future.cancel(true);
        }
        if (task != null) {
            task.cancel(true);
            ToastUtils.show(getActivity(), R.string.toast_cancel_export);
        }
        if (listener != null) {
            listener.onCancelJob(jobName);
        }
    }
}
