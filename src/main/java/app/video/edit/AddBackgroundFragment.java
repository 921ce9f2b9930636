/*
 * Shows a video in front of a chosen background bitmap and exports the two combined. onCreateView
 * reads the video info, inflates the layout and calls setUpViews, which wires up the thumbnail
 * strip, the preview sized to the screen and the seek bar. Background bitmaps are reused from the
 * host activity or loaded in the background by ThumbnailLoader. Picking a thumbnail sets
 * currentIndex and restarts the preview. Export checks storage and duration, may show a warning,
 * then passes the video path and bitmap to the editor presenter, which reports the output path
 * back through deliver.
 */
package app.video.edit;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.hecorat.screenrecorder.free.utils.MediaUtils;
import com.thisisdjmcee.free.R;

import java.io.File;
import java.util.ArrayList;

import gallery.ThumbnailAdapter;
import hj.AppLogger;
import loader.ThumbnailLoader;
import databinding.AddBackgroundBinding;
import databinding.ControlPanelBinding;
import util.AspectLayoutUtils;
import sc.FileSizeFormatter;
import sc.ToastUtils;
import utils.TimeFormatter;
import video.editor.VideoEditorPresenter;

public class AddBackgroundFragment extends BaseEditFragment implements View.OnClickListener, VideoEditorPresenter.PathCallback, ThumbnailAdapter.ThumbnailSelectListener {
    private static final String EVENT_EDIT_VIDEO = "edit_video";
    private static final String ACTION_ADD_BACKGROUND = "add_background";
    /**
     * Warning limits in milliseconds: 120000 applies when the first background (index 0) is
     * selected, 240000 for any other.
     */
    private static final long TOTAL_PLAY_TIME_NEED_WARNING = 2 * 60 * 1000;
    private static final long BACKGROUND_TIME_NEED_WARNING = 4 * 60 * 1000;

    private ControlPanelBinding controlsBinding;
    private AddBackgroundBinding binding;
    private ThumbnailAdapter adapter;
    private MediaPlayer player;
    /**
     * Index into backgrounds of the selected background, set by selectThumbnail and read by the
     * export warning check and applyBackground.
     */
    private int currentIndex = 0;

    private ArrayList<Bitmap> backgrounds;
    /**
     * Set once applyBackground has handed work to the presenter, and cleared by deliver whether
     * the export succeeded or failed.
     */
    private boolean processing = false;
    /**
     * Gates the MediaPlayer sync in updatePlaybackProgress; releasePlayer clears it.
     */
    private boolean usingPlayer = false;

    @Override
    protected void updatePlaybackProgress() {
        // The binding's video view may be gone, so no progress is pushed.
        if (binding.videoView == null) return;
        int currentPos = binding.videoView.getCurrentPosition();
        controlsBinding.seekBar.setProgress(currentPos);
        controlsBinding.ivPlayPause.setImageResource(binding.videoView.isPlaying() ? R.drawable.ic_pause_white_32dp : R.drawable.ic_play_white_32dp);
        // keep the media player in sync with the video position
        if (!usingPlayer || player == null) return;
        // For example, player at 5300 ms and video at 5000 ms differ by 300, so the player seeks
        // to 5000; a drift of 80 ms is left alone so it is not re-seeked on every tick.
        int timeDiff = Math.abs(player.getCurrentPosition() - currentPos);
        if (timeDiff > 100) {
            player.seekTo(currentPos);
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // setUpViews reads videoPath, videoDuration and the video size, so initVideoInfo runs
        // before it.
        initVideoInfo();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_background, container, false);
        controlsBinding = binding.controlPanel;
        setUpViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the preview and frees the MediaPlayer after the base class has torn down its view.
        releasePlayer();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Pauses the preview while the fragment is not in the foreground.
        if (binding.videoView != null) binding.videoView.pause();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void selectThumbnail(int index) {
        try {
            // A null list means the thumbnails have not been delivered yet, so the call returns
            // before changing currentIndex or playback.
            if (backgrounds == null) return;
            // An empty list clears any shown background and shows a toast, but still falls through
            // to update currentIndex and restart the video.
            if (backgrounds.size() == 0) {
                binding.backgroundContainer.removeAllViews();
                ToastUtils.show(activity, R.string.toast_not_found_background);
            } else {
                ImageView imageView = new ImageView(activity);
                imageView.setImageBitmap(backgrounds.get(index));
                binding.backgroundContainer.removeAllViews();
                binding.backgroundContainer.addView(imageView,
                        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT));
            }
        } catch (IndexOutOfBoundsException ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        currentIndex = index;
        // Each selection restarts the preview from the beginning.
        binding.videoView.seekTo(0);
        binding.videoView.start();
    }

    @Override
    public void deliver(String path) {
        if (path != null) {
            MediaUtils.scanFile(activity, path);
            // Once the media scanner has indexed the exported file, its callback sends the storage
            // broadcast.
            MediaScannerConnection.scanFile(activity, new String[]{path}, null,
                    (scannedPath, uri) -> sendStoragePermissionBroadcast(scannedPath, uri));
        } else {
            // A null path means the export failed.
            ToastUtils.show(activity, R.string.toast_export_failed);
        }
        processing = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_export:
                // Passes the source file's size in megabytes to hasEnoughStorage.
                long fileSize = FileSizeFormatter.toMegabytes(new File(videoPath).length());
                // hasEnoughStorage returning false stops the export before any warning.
                if (!hasEnoughStorage(fileSize)) return;
                // For example, a 3-minute video (180000 ms) with index 0 exceeds 120000 and warns,
                // while with index 2 it stays under 240000 and exports directly. The preference
                // defaults to true, so the warning shows until the user ticks the checkbox.
                if ((videoDuration > TOTAL_PLAY_TIME_NEED_WARNING && currentIndex == 0)
                        || (videoDuration > BACKGROUND_TIME_NEED_WARNING && currentIndex != 0)) {
                    if (prefs.getBooleanPref(R.string.pref_show_warning_add_background, true)) {
                        showWarningDialog();
                        return;
                    }
                }

                applyBackground();
                break;
            case R.id.iv_play_pause:
                if (binding.videoView.isPlaying()) {
                    binding.videoView.pause();
                    controlsBinding.ivPlayPause.setImageResource(R.drawable.ic_play_white_32dp);
                } else {
                    binding.videoView.start();
                    controlsBinding.ivPlayPause.setImageResource(R.drawable.ic_pause_white_32dp);
                }
                break;
        }
    }

    private void setUpViews() {
        binding.exportButton.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ThumbnailAdapter(this);
        binding.recyclerView.setAdapter(adapter);

        // Reuses bitmaps cached on the activity, so no second loader is started.
        if (activity.getBackgrounds() != null) {
            backgrounds = activity.getBackgrounds();
            adapter.setItems(backgrounds);
        } else {
            new ThumbnailLoader(activity) {
                @Override
                public void onThumbnailsLoaded(ArrayList<Bitmap> bitmaps) {
                    backgrounds = bitmaps;
                    // With one or no bitmap, the single or empty case is shown at once; with an
                    // empty list this produces the not-found toast.
                    if (backgrounds.size() <= 1) {
                        selectThumbnail(0);
                    }
                    adapter.setItems(backgrounds);
                }

                @Override
                public void onThumbnailsUpdated(ArrayList<Bitmap> returnValues) {
                    // Caches the updated list on the activity, so a later setUpViews takes the
                    // reuse branch above.
                    activity.setBackgrounds(returnValues);
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, videoPath);
        }

        int screenHeight = AspectLayoutUtils.getScreenHeight(activity);
        // The container height is screenHeight × 720 / 1280; for example, a 1920-pixel screen
        // gives 1080.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                (int) (1.0f * screenHeight * 720.0f / 1280.0f));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        binding.videoContainer.setLayoutParams(params);

        ViewTreeObserver observer = binding.videoContainer.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself so the aspect ratio and first selection run only on
                // the first layout pass.
                binding.videoContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // For example, a 1920×1080 video gives a ratio of about 1.78, which
                // applyAspectRatio fits inside the container.
                float containerRatio = videoWidth * 1.0f / videoHeight;
                AspectLayoutUtils.applyAspectRatio(containerRatio, binding.videoView, false);
                selectThumbnail(0);
            }
        });

        // Playback starts as soon as the video is prepared.
        binding.videoView.setOnPreparedListener(mediaPlayer -> mediaPlayer.start());
        binding.videoView.setVideoPath(videoPath);


        // The max is in milliseconds, the same unit as getCurrentPosition, so positions map
        // directly to progress.
        controlsBinding.seekBar.setMax(videoDuration);
        controlsBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek. setProgress from updatePlaybackProgress updates the time text
                // without seeking back.
                if (fromUser) binding.videoView.seekTo(progress);
                controlsBinding.tvCurrentTime.setText(TimeFormatter.format(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        controlsBinding.tvCurrentTime.setText(TimeFormatter.format(0));
        controlsBinding.tvDuration.setText(TimeFormatter.format(videoDuration));
        controlsBinding.ivPlayPause.setOnClickListener(this);
    }

    private void showWarningDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View v = LayoutInflater.from(activity).inflate(R.layout.dialog_msg_dont_show_again, null);
        TextView tvMsg = v.findViewById(R.id.tv_msg);
        tvMsg.setText(R.string.warning_add_background_feature);
        CheckBox checkBox = v.findViewById(R.id.checkbox);

        builder.setTitle(R.string.warning)
                .setIcon(R.drawable.ic_info_white_24dp)
                .setView(v)
                .setPositiveButton(R.string.yes, (dialog, which) -> onWarningConfirmed(checkBox, dialog, which))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void onWarningConfirmed(CheckBox checkBox, DialogInterface dialog, int which) {
        // A ticked checkbox turns the warning off for later exports by storing false in the
        // preference checked in onClick.
        if (checkBox.isChecked()) {
            prefs.setBoolean(R.string.pref_show_warning_add_background, false);
        }
        applyBackground();
    }

    private void applyBackground() {
        // Stops playback before the presenter starts working on the file.
        if (binding.videoView != null) binding.videoView.pause();
        if (player != null) player.pause();

        VideoEditorPresenter presenter = activity.getEditorPresenter();
        // Registers this fragment so the presenter's result reaches deliver.
        presenter.setPathCallback(this);
        try {
            // A null backgrounds list or a bad currentIndex throws here and goes to the toast
            // below, leaving processing false and logging no analytics event.
            Bitmap bmBackground = backgrounds.get(currentIndex);
            presenter.applyBitmapOverlay(videoPath, bmBackground);
            processing = true;

            Bundle bundle = new Bundle();
            bundle.putString("edit_action", ACTION_ADD_BACKGROUND);
            // Logs the edit action under a fixed event name with a single action parameter.
            FirebaseAnalytics.getInstance(getActivity()).logEvent(EVENT_EDIT_VIDEO, bundle);
        } catch (NullPointerException | IndexOutOfBoundsException ex) {
            ToastUtils.show(activity, R.string.toast_background_not_found);
        }
    }

    private void sendStoragePermissionBroadcast(String path, Uri uri) {
        // Sends a broadcast with a fixed action string and no extras.
        Intent intent = new Intent("grant_permission_storage");
        activity.sendBroadcast(intent);
    }

    private void releasePlayer() {
        if (binding.videoView != null) binding.videoView.stopPlayback();
        if (player != null) {
            try {
                // All four steps sit in one try, so any exception leaves player and usingPlayer as
                // they were and only logs a message.
                player.prepare();
                player.stop();
                player.release();
                usingPlayer = false;
                player = null;
            } catch (Exception ex) {
                AppLogger.log("Cant stop MediaPlayer");
            }
        }
    }
}
