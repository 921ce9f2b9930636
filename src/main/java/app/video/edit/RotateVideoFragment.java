/*
 * Previews a video with ExoPlayer, lets the user turn it in quarter steps, and exports the rotated
 * copy. The rotate button spins the TextureView and toggles the save item and the activity's
 * change flag. exportVideo adds that preview angle to the source rotation and hands the result to
 * the activity's VideoEditorPresenter. The presenter reports back through deliver, which starts
 * media scans, and RotateScanListener then sends a storage grant broadcast. The player is built in
 * onStart, paused in onPause and released in onDestroyView, with position, window and play flag
 * kept across a release so the next preparePlayer resumes there.
 */
package app.video.edit;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.hecorat.screenrecorder.free.AzRecorderApp;
import com.hecorat.screenrecorder.free.utils.MediaUtils;
import com.thisisdjmcee.free.R;

import java.io.File;

import databinding.ControlPanelBinding;
import databinding.FragmentRotateVideoBinding;

import util.AspectLayoutUtils;
import sc.FileSizeFormatter;
import util.MediaSourceFactory;
import utils.TimeFormatter;
import sc.ToastUtils;

import video.editor.VideoEditorPresenter;

public class RotateVideoFragment extends BaseEditFragment implements View.OnClickListener,
        VideoEditorPresenter.PathCallback {
    private FragmentRotateVideoBinding rotateBinding;
    private SimpleExoPlayer player;
    /**
     * Playback state saved by releasePlayer and restored by preparePlayer; the defaults start at
     * the beginning of the first window and play at once.
     */
    private int currentWindow = 0;
    private long currentPosition = 0L;
    private boolean playWhenReady = true;
    private ControlPanelBinding controlsBinding;

    /**
     * When playback reaches the end while playing, rewinds to the start and pauses, so the play
     * icon is right and the next press replays from the beginning.
     */
    private class PlayerListener extends Player.DefaultEventListener {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (playbackState == Player.STATE_ENDED && playWhenReady) {
                player.seekTo(0);
                player.setPlayWhenReady(false);
                controlsBinding.ivPlayPause.setImageResource(R.drawable.ic_play_white_32dp);
            }
        }
    }

    /**
     * Builds the player only when none exists, so repeated onStart calls reuse it. The saved seek
     * and play flag are applied before prepare, so a player rebuilt after releasePlayer resumes
     * where the previous one stopped.
     */
    private void preparePlayer() {
        if (player == null) {
            player = ExoPlayerFactory.newSimpleInstance(AzRecorderApp.getInstance().getApplicationContext());
            player.addListener(new PlayerListener());
            player.setVideoTextureView(rotateBinding.textureView);

            player.seekTo(currentWindow, currentPosition);
            player.setPlayWhenReady(playWhenReady);

            MediaSource mediaSource = MediaSourceFactory.create(Uri.parse(videoPath));
            player.prepare(mediaSource);
        }
    }

    /**
     * Records position, window and play flag before releasing, then nulls the field so
     * preparePlayer builds a fresh player next time and the null checks elsewhere skip their work.
     */
    private void releasePlayer() {
        if (player != null) {
            currentPosition = player.getCurrentPosition();
            currentWindow = player.getCurrentWindowIndex();
            playWhenReady = player.getPlayWhenReady();
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    protected void updatePlaybackProgress() {
        if (player == null) {
            return;
        }

        controlsBinding.seekBar.setProgress((int) player.getCurrentPosition());

        if (player.getPlayWhenReady()) {
            controlsBinding.ivPlayPause.setImageResource(R.drawable.ic_pause_white_32dp);
        } else {
            controlsBinding.ivPlayPause.setImageResource(R.drawable.ic_play_white_32dp);
        }
    }

    private void setupViews() {
        rotateBinding.btnRotate.setOnClickListener(this);
        // Runs once after the first layout, when the container has a size, then removes itself so
        // later layouts do not reapply it. The TextureView is sized to width over height, e.g.
        // 1920 by 1080 gives about 1.78.
        rotateBinding.videoContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rotateBinding.videoContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                float ratio = videoWidth * 1f / videoHeight;
                AspectLayoutUtils.applyAspectRatio(ratio, rotateBinding.textureView, false);
            }
        });

        // The bar's range is the video length, in the same unit as the player position that
        // updatePlaybackProgress writes into it.
        controlsBinding.seekBar.setMax(videoDuration);

        controlsBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Seeks only on user drags, but the time label follows every progress change,
                // including those from updatePlaybackProgress.
                if (fromUser) {
                    player.seekTo(progress);
                }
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

    /**
     * Static entry that lets RotateScanListener reach the private broadcast sender.
     */
    public static void sendStorageGrant(RotateVideoFragment fragment, String path, Uri uri) {
        fragment.sendStorageGrantBroadcast(path, uri);
    }

    /**
     * Sends a broadcast whose only content is the grant_permission_storage action.
     */
    private void sendStorageGrantBroadcast(String path, Uri uri) {
        activity.sendBroadcast(new Intent("grant_permission_storage"));
    }

    /**
     * Returns without exporting when hasEnoughStorage rejects the source file's size in megabytes.
     * Otherwise it pauses playback, clears the change flag and registers this fragment as the path
     * callback before asking the presenter to rotate, so the result lands in deliver.
     */
    public void exportVideo() {
        if (!hasEnoughStorage(FileSizeFormatter.toMegabytes(new File(videoPath).length()))) {
            return;
        }

        player.setPlayWhenReady(false);
        activity.hasChanges = false;
        VideoEditorPresenter presenter = activity.getEditorPresenter();
        presenter.setPathCallback(this);
        // Combine the source rotation with the rotation chosen in the preview
        int rotation = (int) (activity.getVideoRotation() + rotateBinding.textureView.getRotation()) % 360;
        // The cast truncates the float sum before the modulo; for a source rotation of 90 and a
        // preview at 270 the sum 360 becomes 0.
        presenter.rotateVideo(videoPath, rotation);
    }

    @Override
    public void deliver(String path) {
        if (path != null) {
            MediaUtils.scanFile(activity, path);
            MediaScannerConnection.scanFile(activity, new String[]{path}, null, new RotateScanListener(this));
        } else {
            ToastUtils.show(activity, R.string.toast_export_failed);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.btn_rotate) {
            // Rotate the preview by a quarter turn
            int degree = (int) (rotateBinding.textureView.getRotation() + 90) % 360;
            rotateBinding.textureView.setRotation(degree);

            // The angle cycles 90, 180, 270, 0. Landing back on 0 means the preview matches the
            // source, so the save item is hidden and the change flag cleared.
            if (degree == 0) {
                activity.saveMenuItem.setVisible(false);
                rotateBinding.tvRotation.setText(R.string.no_rotate);
                activity.hasChanges = false;
            } else {
                activity.saveMenuItem.setVisible(true);
                rotateBinding.tvRotation.setText(getString(R.string.rotate_degrees, degree));
                activity.hasChanges = true;
            }
        } else if (id == R.id.iv_play_pause) {
            // Toggles playback and swaps the icon to show the action the next tap will take.
            if (player.getPlayWhenReady()) {
                player.setPlayWhenReady(false);
                controlsBinding.ivPlayPause.setImageResource(R.drawable.ic_play_white_32dp);
            } else {
                player.setPlayWhenReady(true);
                controlsBinding.ivPlayPause.setImageResource(R.drawable.ic_pause_white_32dp);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initVideoInfo comes before setupViews, which reads videoDuration, videoWidth and
        // videoHeight.
        initVideoInfo();
        rotateBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_rotate_video, container, false);
        controlsBinding = rotateBinding.controlPanel;

        setupViews();

        return rotateBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releasing stores the playback state in fields that preparePlayer reads when onStart runs
        // again.
        releasePlayer();
    }

    @Override
    public void onPause() {
        // Only pauses and resets the icon to play; the player stays alive until onDestroyView.
        if (player != null) {
            player.setPlayWhenReady(false);
            controlsBinding.ivPlayPause.setImageResource(R.drawable.ic_play_white_32dp);
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Creates the player on the first start; on later starts it does nothing while the player
        // still exists.
        preparePlayer();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
