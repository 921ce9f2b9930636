/*
 * Lets the user pick a lower output resolution and bitrate for the video being edited, previews it
 * in an ExoPlayer, and hands the chosen settings to the editor presenter for compression.
 * readVideoInfo reads the source bitrate and file size and wires two bars: the resolution bar
 * drives the bitrate bar, and the bitrate bar may not go above what the chosen resolution allows.
 * The player is built in onStart and released only in onDestroyView; its window, position and play
 * state are saved in the resume fields so a new player continues where the last one stopped.
 * startCompression sends the request, and the presenter answers through deliver with the output
 * path or null.
 */
package app.video.edit;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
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
import com.google.firebase.analytics.FirebaseAnalytics;
import com.hecorat.screenrecorder.free.AzRecorderApp;
import com.hecorat.screenrecorder.free.utils.MediaUtils;
import com.thisisdjmcee.free.R;

import java.io.File;

import config.StoragePaths;
import lombok.SneakyThrows;

import databinding.ControlPanelBinding;
import databinding.FragmentCompressVideoBinding;

import com.google.android.exoplayer2.source.MediaSource;

import util.AspectLayoutUtils;
import utils.TimeFormatter;
import sc.ToastUtils;
import util.MediaSourceFactory;

import video.editor.VideoEditorPresenter;

public class CompressVideoFragment extends BaseEditFragment implements View.OnClickListener,
    VideoEditorPresenter.PathCallback {

  private FragmentCompressVideoBinding binding;
  private ControlPanelBinding playerBinding;
  private SimpleExoPlayer player;
  /**
   * Source width divided by height, used to derive the output width from the height picked on the
   * resolution bar.
   */
  private double aspectRatio;
  /**
   * Source file size in whole megabytes (bytes divided by 1048576, truncated), used to scale the
   * output size estimate.
   */
  private long fileSize;
  /**
   * Source bitrate in Mbps, from the container's bit/s metadata divided by 1048576.
   */
  private double originalBitrate;
  /**
   * Bitrate the compression will use; readVideoInfo sets it to the source value and
   * BitrateSeekListener lowers it.
   */
  private double targetBitrate;
  /**
   * Highest bitrate the current resolution allows, scaled from originalBitrate by the pixel-count
   * ratio; BitrateSeekListener snaps the bitrate bar back to it.
   */
  private double currentBitrate;
  /**
   * Output size from the resolution bar; starts at the source size.
   */
  private int outputWidth, outputHeight;
  /**
   * Player window and position saved by releasePlayer and restored by preparePlayer.
   */
  private int resumeWindow = 0;
  private long resumePosition = 0;
  private boolean playWhenReady = true;

  /**
   * Fits the video view once the layout is measured, scales the position bar to the video length
   * in ms, and routes the play button and compress button to onClick. The bar seeks the player
   * only on user drags, so the setProgress calls from updatePlaybackProgress update the time label
   * without seeking back into the player.
   */
  private void setupSeekBars() {
    binding.videoLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // once laid out, fit the player to the video's aspect ratio
        binding.videoLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        AspectLayoutUtils.applyAspectRatio(videoWidth * 1f / videoHeight, binding.videoView, false);
      }
    });
    playerBinding.seekBar.setMax(videoDuration);
    playerBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
          player.seekTo(progress);
        }
        playerBinding.tvCurrentTime.setText(TimeFormatter.format(progress));
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {

      }
    });
    playerBinding.tvCurrentTime.setText(TimeFormatter.format(0));
    playerBinding.tvDuration.setText(TimeFormatter.format(videoDuration));
    playerBinding.ivPlayPause.setOnClickListener(this);
    binding.btnCompress.setOnClickListener(this);
  }

  /**
   * Builds a player only when none exists, so repeated onStart calls reuse it; the saved window,
   * position and play state are applied before the source built from videoPath is prepared.
   */
  private void preparePlayer() {
    if (player == null) {
      player = ExoPlayerFactory.newSimpleInstance(AzRecorderApp.getInstance().getApplicationContext());
      player.addListener(new CompressPlayerListener());
      player.setVideoTextureView(binding.videoView);
      player.seekTo(resumeWindow, resumePosition);
      player.setPlayWhenReady(playWhenReady);
      MediaSource mediaSource = MediaSourceFactory.create(Uri.parse(videoPath));
      player.prepare(mediaSource);
    }
  }

  /**
   * Reads the source bitrate and seeds all compression state and both bars from it. If the file
   * can't be opened or the bitrate is missing or unparsable (parseInt fails on null), a toast is
   * shown and it returns before touching any field or listener; on a first call the bitrates then
   * stay 0, so startCompression returns at its first check. It runs on every onStart, which resets
   * the choices to the source values.
   */
  @SneakyThrows
  private void readVideoInfo() {
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    try {
      retriever.setDataSource(videoPath);
      // Example: 8388608 bit/s in the metadata gives 8388608 / 1048576 = 8.0 Mbps.
      originalBitrate = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE))
          * 1f / 1048576F;
    } catch (Exception e) {
      ToastUtils.show(activity, R.string.toast_try_again);
      return;
    } finally {
      retriever.release();
    }
    // Integer division, so a file under 1 MB gives 0.
    fileSize = new File(videoPath).length() / 1048576L;
    currentBitrate = originalBitrate;
    aspectRatio = videoWidth * 1.0 / videoHeight;
    outputWidth = videoWidth;
    outputHeight = videoHeight;
    targetBitrate = originalBitrate;
    // The resolution bar's progress is the output height in pixels, with the source height as its
    // maximum.
    final int seekBarResolutionProgress = videoHeight;
    // The bitrate bar maps progress p to (p + 2) / 10 Mbps, so 0 means 0.2 Mbps; at 8.0 Mbps the
    // maximum is 78, and 78 maps back to 8.0.
    final int seekBarBitrateProgress = (int) (originalBitrate * 10) - 2;
    binding.tvResolution.setText(videoWidth + "x" + videoHeight);
    binding.tvBitrate.setText(String.format(StoragePaths.LOCALE, "%.1f Mbps", originalBitrate));
    binding.sbResolution.setMax(videoHeight);
    binding.sbResolution.setProgress(seekBarResolutionProgress);
    binding.sbBitrate.setMax(seekBarBitrateProgress);
    binding.sbBitrate.setProgress(seekBarBitrateProgress);
    binding.sbResolution.setOnSeekBarChangeListener(new ResolutionSeekListener());
    binding.sbBitrate.setOnSeekBarChangeListener(new BitrateSeekListener());
  }

  /**
   * Sends a broadcast with the action grant_permission_storage and no extras; path and uri are not
   * put into the intent.
   */
  private void notifyStorageGranted(String path, Uri uri) {
    Intent intent = new Intent("grant_permission_storage");
    activity.sendBroadcast(intent);
  }

  /**
   * Saves position, window and play state before releasing so preparePlayer can resume from them;
   * does nothing when no player exists.
   */
  private void releasePlayer() {
    if (player != null) {
      resumePosition = player.getCurrentPosition();
      resumeWindow = player.getCurrentWindowIndex();
      playWhenReady = player.getPlayWhenReady();
      player.stop();
      player.release();
      player = null;
    }
  }

  /**
   * Static hook that forwards a finished media scan to this fragment's broadcast.
   */
  public static void handleScanCompleted(CompressVideoFragment fragment, String path, Uri uri) {
    fragment.notifyStorageGranted(path, uri);
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
                           ViewGroup container,
                           Bundle savedInstanceState) {
    // Must run before setupSeekBars, which reads videoDuration and, once laid out, videoWidth and
    // videoHeight.
    super.initVideoInfo();
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_compress_video, container, false);
    playerBinding = binding.controlPanel;

    setupSeekBars();

    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The player survives onStop and is released only here, together with the view it renders
    // into.
    releasePlayer();
  }

  @Override
  public void onPause() {
    // Pauses but keeps the player so its position survives; the icon is switched to play to match.
    if (player != null) {
      player.setPlayWhenReady(false);
      playerBinding.ivPlayPause.setImageResource(R.drawable.ic_play_white_32dp);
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
    // Both steps rely on videoPath and the video size filled in by initVideoInfo during
    // onCreateView.
    preparePlayer();
    readVideoInfo();
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  protected void updatePlaybackProgress() {
    if (player == null) return;
    long progress = player.getCurrentPosition();
    playerBinding.seekBar.setProgress((int) progress);
    if (player.getPlayWhenReady()) {
      playerBinding.ivPlayPause.setImageResource(R.drawable.ic_pause_white_32dp);
    } else {
      playerBinding.ivPlayPause.setImageResource(R.drawable.ic_play_white_32dp);
    }
  }

  /**
   * Returns without notice unless the bitrate was lowered and the output has a size. The size
   * estimate scales with the bitrate: 100 MB at 8.0 reduced to 4.0 gives 50.
   */
  public void startCompression() {
    if (targetBitrate >= originalBitrate || outputWidth == 0 || outputHeight == 0) {
      return;
    }
    long fileSize = (long) (this.fileSize * targetBitrate / originalBitrate);
    if (!hasEnoughStorage(fileSize)) return;
    // Pauses the preview and clears hasChanges before the request goes out, then registers this
    // fragment so deliver receives the result.
    player.setPlayWhenReady(false);
    activity.hasChanges = false;
    VideoEditorPresenter presenter = activity.getEditorPresenter();
    presenter.setPathCallback(this);
    // Height is passed before width. The bitrate goes in as Mbps times 1,000,000 rounded up, so
    // 2.5 becomes 2500000.
    presenter.compressVideo(videoPath, outputHeight, outputWidth, (int) Math.ceil(targetBitrate * 1000 * 1000));
    Bundle bundle = new Bundle();
    bundle.putString("edit_action", "compress");
    FirebaseAnalytics.getInstance(getActivity()).logEvent("edit_video", bundle);
  }

  @Override
  public void deliver(String outPath) {
    if (outPath != null) {
      MediaUtils.scanFile(activity, outPath);
      MediaScannerConnection.scanFile(activity, new String[]{outPath}, null, new CompressMediaScanListener(this));
    } else {
      ToastUtils.show(activity, R.string.toast_export_failed);
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_compress:
        startCompression();
        break;
      case R.id.iv_play_pause:
        if (player.getPlayWhenReady()) {
          player.setPlayWhenReady(false);
          playerBinding.ivPlayPause.setImageResource(R.drawable.ic_play_white_32dp);
        } else {
          player.setPlayWhenReady(true);
          playerBinding.ivPlayPause.setImageResource(R.drawable.ic_pause_white_32dp);
        }
        break;
    }
  }

  /**
   * When playback ends while playing, rewinds to 0 and pauses so the next press of play starts
   * from the beginning.
   */
  private class CompressPlayerListener extends Player.DefaultEventListener {
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
      // state 4: playback has ended
      if (playbackState == Player.STATE_ENDED && playWhenReady) {
        player.seekTo(0);
        player.setPlayWhenReady(false);
        playerBinding.ivPlayPause.setImageResource(R.drawable.ic_play_white_32dp);
      }
    }
  }

  /**
   * Progress is the output height and the width is height times aspectRatio, truncated. Example: a
   * 1920x1080 source at 8.0 Mbps moved to 540 gives 960x540, currentBitrate 8.0 * (960 * 540) /
   * (1920 * 1080) = 2.0, and the bitrate bar set to (2.0 - 0.2) * 10 = 18, which
   * BitrateSeekListener turns back into 2.0 as the target.
   */
  private final class ResolutionSeekListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      final int w = (int) (progress * aspectRatio);
      final int h = progress;

      binding.tvResolution.setText(w + "x" + h);

      // recalculate currentBitrate
      currentBitrate = originalBitrate * (w * progress) / (videoWidth * videoHeight);
      binding.tvBitrate.setText(String.format(StoragePaths.LOCALE, "%.1f Mbps", currentBitrate));
      // update Bitrate seekbar
      binding.sbBitrate.setProgress((int) ((currentBitrate - 0.2) * 10));
      outputWidth = w;
      outputHeight = h;
      // At the top of the bar the labels and bitrate bar return to the exact source values, since
      // the truncated width and the 0.1 Mbps steps can differ from them, and hasChanges is
      // cleared.
      if (progress == seekBar.getMax()) {
        binding.tvResolution.setText(videoWidth + "x" + videoHeight);
        binding.sbBitrate.setProgress((int) ((originalBitrate - 0.2) * 10));
        binding.tvBitrate.setText(String.format(StoragePaths.LOCALE, "%.1f Mbps", originalBitrate));
        activity.hasChanges = false;
      } else {
        activity.hasChanges = true;
      }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
  }

  /**
   * Maps progress p to (p + 2) / 10 Mbps. A value above currentBitrate is refused by moving the
   * bar back to currentBitrate's position, which calls this listener again with the allowed value;
   * otherwise it is shown and stored as targetBitrate. fromUser is not checked, so setProgress
   * calls from ResolutionSeekListener also set the target.
   */
  private final class BitrateSeekListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      double tempBitrate = (progress + 2) / 10.0;
      if (tempBitrate > currentBitrate) {
        // overflow resolution
        binding.sbBitrate.setProgress((int) ((currentBitrate - 0.2) * 10));
      } else {
        binding.tvBitrate.setText(String.format(StoragePaths.LOCALE, "%.1f Mbps", tempBitrate));
        // At the top of the bar, the exact original bitrate is shown and kept instead of the
        // (p + 2) / 10 value.
        if (progress == seekBar.getMax()) {
          binding.tvBitrate.setText(String.format(StoragePaths.LOCALE, "%.1f Mbps", originalBitrate));
          tempBitrate = originalBitrate;
        }
        targetBitrate = tempBitrate;
      }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
  }
}
