/*
 * Holds what every edit screen shares. initVideoInfo copies the video's path, size, duration and
 * rotation from VideoEditActivity. A refresh loop calls updatePlaybackProgress, and a free-space
 * check runs before exports. The loop is posted in onStart and removed in onStop, and subclasses
 * override updatePlaybackProgress to move their own controls. prefs is injected in onCreate and
 * must be set before hasEnoughStorage is called.
 */
package app.video.edit;

import android.app.AlertDialog;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;

import com.hecorat.screenrecorder.free.AzRecorderApp;
import com.hecorat.screenrecorder.free.activities.VideoEditActivity;
import com.thisisdjmcee.free.R;

import helpers.LicenseHelper;
import sc.FileSizeFormatter;

/**
 * Base of the edit screens: the video being edited as read by VideoEditActivity, a playback
 * refresh every 100 ms while the screen is started, and the free-space check before an export.
 */
public class BaseEditFragment extends Fragment {
    private static final long REFRESH_INTERVAL_MS = 100;

    /**
     * Set by BaseEditFragmentInjector during onCreate; hasEnoughStorage reads the storage choice
     * from it.
     */
    LicenseHelper prefs;
    protected VideoEditActivity activity;
    protected String videoPath;
    protected int videoWidth, videoHeight;
    /**
     * In milliseconds.
     */
    protected int videoDuration;
    /**
     * In degrees: 0, 90, 180 or 270.
     */
    protected int videoRotation;

    /**
     * Created with no looper argument, so it runs on the thread that builds the fragment.
     */
    private final Handler handler = new Handler();
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            updatePlaybackProgress();
            // Reposts itself after each run, so the loop keeps going until onStop removes it.
            handler.postDelayed(this, REFRESH_INTERVAL_MS);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills prefs here, before any storage check can read it.
        AzRecorderApp.getAppComponent().injectBaseEdit(this);
    }

    /**
     * Called first in onCreateView: takes the video's path, size, duration and rotation from the
     * activity.
     */
    protected void initVideoInfo() {
        activity = (VideoEditActivity) getActivity();
        videoPath = activity.videoPath;
        videoWidth = activity.videoWidth;
        videoHeight = activity.videoHeight;
        videoDuration = activity.duration;
        videoRotation = activity.getVideoRotation();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Posted rather than called, so the first refresh runs after onStart has returned and the
        // subclass has finished its own onStart.
        handler.post(refresh);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops the pending refresh, so no update runs while the screen is stopped.
        handler.removeCallbacks(refresh);
    }

    /**
     * Copies the player's position and play state into the controls; runs every 100 ms while the
     * screen is started.
     */
    protected void updatePlaybackProgress() {
    }

    /**
     * Whether the storage that exports go to has neededMb megabytes free, internal unless the
     * user chose otherwise. If not, the user is told and false stops the export.
     */
    protected boolean hasEnoughStorage(double neededMb) {
        boolean useInternal = prefs.getBooleanPref(R.string.pref_use_internal_storage, true);
        long available = useInternal ? FileSizeFormatter.getAvailableInternalStorage()
                : FileSizeFormatter.getAvailableStorage(activity);
        // For example, 60 available against 62.5 needed shows a warning with 60 and 63 and returns
        // false.
        if (available < neededMb) {
            showStorageWarning((int) available, (int) Math.ceil(neededMb), useInternal ? 0 : 1);
            return false;
        }
        return true;
    }

    /**
     * @param kind 0 for internal storage, 1 for external storage
     */
    protected void showStorageWarning(int availableMb, int neededMb, int kind) {
        int message = kind == 0 ? R.string.editor_not_enough_internal_storage
                : R.string.editor_not_enough_external_storage;
        new AlertDialog.Builder(activity)
                .setTitle(R.string.warning)
                .setMessage(getString(message, availableMb, neededMb))
                .setPositiveButton(R.string.ok, null)
                .show();
    }
}
