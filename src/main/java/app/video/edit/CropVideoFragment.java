/*
 * Lets the user drag a crop rectangle over an ExoPlayer preview and exports that crop through the
 * editor presenter. Two chained layout listeners first size the player view to the video's aspect
 * ratio, then record where the video sits, work out the scale, and build CropOverlayView over the
 * shared corner array. CropTouchListener edits that same array, and updateCropSize and the
 * ACTION_UP handler turn it into source-pixel sizes and offsets. cropVideo checks free space, maps
 * those numbers into the stored frame's axes and starts the export, whose result returns through
 * deliver and a media scan. The player is built in onStart and released in onStop, and its
 * position is kept in between.
 */
package app.video.edit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.hecorat.screenrecorder.free.AzRecorderApp;
import com.hecorat.screenrecorder.free.utils.MediaUtils;
import com.thisisdjmcee.free.R;

import java.io.File;

import databinding.ControlPanelBinding;
import binding.FragmentCropVideoBinding;
import compat.ColorResolver;
import video.editor.VideoEditorPresenter;
import hj.AppLogger;
import com.google.android.exoplayer2.source.MediaSource;
import util.AspectLayoutUtils;
import sc.FileSizeFormatter;
import util.MediaSourceFactory;
import utils.TimeFormatter;
import sc.ToastUtils;

/**
 * Crop editor screen. The crop rectangle is edited in preview pixels over the player view and
 * converted to source video pixels through scale before export.
 */
public class CropVideoFragment extends BaseEditFragment implements View.OnClickListener, VideoEditorPresenter.PathCallback

{

	/**
	 * Null whenever the fragment is stopped: initPlayer builds it and releasePlayer drops it.
	 */
	private com.google.android.exoplayer2.SimpleExoPlayer player;

	private FragmentCropVideoBinding layoutBinding;

	/**
	 * The included control panel inside layoutBinding, holding the play button, the seek bar and
	 * the time labels.
	 */
	private ControlPanelBinding controlsBinding;



	/**
	 * Null until the inner layout listener runs; the touch handler ignores moves and releases
	 * while it is null.
	 */
	private CropOverlayView cropOverlay;

	/**
	 * Set once the first overlay has been added, so that setupCropOverlay clears the container
	 * before adding another.
	 */
	private boolean overlayAdded = false;



	/**
	 * The edges of the displayed video inside videoContainer, in preview pixels, taken with the
	 * player view centered. Touch points are compared with them directly.
	 */
	private int videoLeft;

	private int videoTop;

	private int videoRight;

	private int videoBottom;

	/**
	 * The crop's origin in source pixels, measured from the video's top-left. It is set in
	 * setupCropOverlay and again on each ACTION_UP.
	 */
	private int cropX;

	private int cropY;

	/**
	 * The crop's size in source pixels, refreshed by updateCropSize after every change.
	 */
	private int cropWidth;

	private int cropHeight;

	/**
	 * Index 0 and 1 hold the top-left and bottom-right of the displayed video, and 2 and 3 the
	 * top-left and bottom-right of the crop rectangle, all in preview pixels. The entries stay
	 * null until the first layout pass fills them.
	 */
	private final Point[] cropCorners = new Point[4];

	/**
	 * Source pixels per preview pixel, taken from heights only. For example, 1080 source rows
	 * shown in 540 preview rows gives 2.0.
	 */
	private double scale;

	/**
	 * The player view's size after the aspect ratio has been applied.
	 */
	private int previewWidth;

	private int previewHeight;



	/**
	 * Saved by releasePlayer and fed back into initPlayer, so a stop and start resumes at the same
	 * place.
	 */
	private int windowIndex = 0;

	/**
	 * Position in milliseconds within windowIndex.
	 */
	private long positionMs = 0;

	/**
	 * Starts true, so the first start plays at once; later starts keep the state from before the
	 * stop.
	 */
	private boolean playWhenReady = true;



	@Override

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)

	{

		// Must run first: setupListeners reads videoDuration, and the layout listeners read the
		// video size.
		initVideoInfo();

		layoutBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_crop_video, container, false);

		controlsBinding = layoutBinding.controlPanel;

		setupListeners();

		return layoutBinding.getRoot();

	}



	private void setupListeners()

	{

		// CropTouchListener has an effect only once the overlay exists, after both layout passes.
		layoutBinding.cropTouchArea.setOnTouchListener(new CropTouchListener());

		// The crop button and the play button share this fragment's onClick, which tells them
		// apart by view id.
		layoutBinding.btnCrop.setOnClickListener(this);



		controlsBinding.tvCurrentTime.setText(TimeFormatter.format(0));
		// Shows the full length straight away, before the player has loaded anything.
		controlsBinding.tvDuration.setText(TimeFormatter.format(videoDuration));

		controlsBinding.ivPlayPause.setOnClickListener(this);



		// The seek bar uses the same units as the player position, which updatePlaybackProgress writes
		// into it as an int.
		controlsBinding.seekBar.setMax(videoDuration);

		controlsBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()

		{

			@Override

			public void onProgressChanged(SeekBar seekBar,

			                              int progress,

			                              boolean fromUser)

			{

				// Runs for drags and for progress set in code alike, so the time label also
				// follows playback.
				controlsBinding.tvCurrentTime.setText(TimeFormatter.format(progress));

				// Only user drags seek the player, so the progress set by updatePlaybackProgress never
				// seeks back.
				if (fromUser)

				{

					player.seekTo(progress);

				}

			}



			@Override

			public void onStartTrackingTouch(SeekBar seekBar)

			{



			}



			@Override

			public void onStopTrackingTouch(SeekBar seekBar)

			{



			}

		});



		/* Must set video overlay after layout ready */

		layoutBinding.videoContainer.getViewTreeObserver()

		                                 .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()

		                                 {

			                                 @Override

			                                 public void onGlobalLayout()

			                                 {

				                                 // Removed first so this runs once; otherwise every
				                                 // later layout pass would rebuild the overlay.
				                                 layoutBinding.videoContainer.getViewTreeObserver()

				                                                                  .removeOnGlobalLayoutListener(this);

				                                 // For example, a 1920 x 1080 video gives a ratio of
				                                 // about 1.78.
				                                 float ratio = videoWidth * 1.0f / videoHeight;

				                                 AspectLayoutUtils.applyAspectRatio(ratio, layoutBinding.playerView, false);

				                                 // Sizes are read in a second listener because the
				                                 // aspect ratio just applied only shows up on the
				                                 // next layout of playerView.
				                                 layoutBinding.playerView.getViewTreeObserver()

				                                                                  .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()

				                                                                  {

					                                                                  @Override

					                                                                  public void onGlobalLayout()

					                                                                  {

						                                                                  layoutBinding.playerView.getViewTreeObserver()

						                                                                                                   .removeOnGlobalLayoutListener(this);

						                                                                  // These sizes are read after the new aspect ratio
						                                                                  // has taken effect on playerView.
						                                                                  previewWidth = layoutBinding.playerView.getWidth();

						                                                                  previewHeight = layoutBinding.playerView.getHeight();



						                                                                  // The player view is taken as centered in its
						                                                                  // container. For example, a container 1080 wide with
						                                                                  // a 960 wide preview gives videoLeft 60.
						                                                                  videoLeft = (layoutBinding.videoContainer.getWidth() - previewWidth) / 2;

						                                                                  // For example, a container 720 tall holding a 540
						                                                                  // tall preview gives videoTop 90.
						                                                                  videoTop = (layoutBinding.videoContainer.getHeight() - previewHeight) / 2;

						                                                                  // The far edges bound both the crop drags and the
						                                                                  // dimmed area.
						                                                                  videoRight = videoLeft + previewWidth;

						                                                                  videoBottom = videoTop + previewHeight;



						                                                                  // Only heights are used, so the horizontal scale is
						                                                                  // taken to be the same, which holds when the preview
						                                                                  // keeps the video's aspect ratio.
						                                                                  scale = videoHeight * 1.0 / previewHeight;

						                                                                  // Runs only after the bounds and the scale are set,
						                                                                  // because the overlay's corners and the source
						                                                                  // offsets come from them.
						                                                                  setupCropOverlay();

					                                                                  }

				                                                                  });



			                                 }

		                                 });



	}



	@Override

	public void onStart()

	{

		super.onStart();

		// The player lives from onStart to onStop, and both calls do nothing when repeated.
		initPlayer();

	}



	@Override

	public void onStop()

	{

		super.onStop();

		// Releasing here saves the position for the next onStart.
		releasePlayer();

	}



	@Override

	public void onResume()

	{

		super.onResume();

	}



	@Override

	public void onPause()

	{

		// The player is null between onStop and onStart.
		if (player != null)

		{

			// Pausing on every onPause stops playback whenever the screen loses focus, and the
			// icon is changed to match.
			player.setPlayWhenReady(false);

			controlsBinding.ivPlayPause.setImageResource(R.drawable.ic_play_white_32dp);

		}

		super.onPause();

	}



	private void setupCropOverlay()

	{

		// Clears the old overlay so the layout callbacks never stack a second one.
		if (overlayAdded)

		{

			// removeAllViews also drops any other child of overlayContainer.
			layoutBinding.overlayContainer.removeAllViews();

		}

		// Corners 0 and 1 are the video bounds and never move; corners 2 and 3 are the ones the
		// user drags.
		cropCorners[0] = new Point(videoLeft, videoTop);

		cropCorners[1] = new Point(videoRight, videoBottom);

		// The first crop is a 400 x 400 preview-pixel square centered in the video.
		cropCorners[2] = new Point((videoRight + videoLeft) / 2 - 200, (videoBottom + videoTop) / 2 - 200);

		// For example, video bounds 60 to 1020 across and 0 to 540 down give the center 540,270
		// and a crop from 340,70 to 740,470.
		cropCorners[3] = new Point((videoRight + videoLeft) / 2 + 200, (videoBottom + videoTop) / 2 + 200);

		// cropX and cropY are in source pixels. For example, a corner 60 px right of videoLeft at
		// scale 2.0 gives cropX 120.
		cropX = (int) ((cropCorners[2].x - videoLeft) * scale);

		cropY = (int) ((cropCorners[2].y - videoTop) * scale);

		// The overlay holds cropCorners itself, so later edits to these points show up on its next
		// draw.
		cropOverlay = new CropOverlayView(activity, cropCorners);

		layoutBinding.overlayContainer.addView(cropOverlay);

		overlayAdded = true;

		// Fills in cropWidth, cropHeight and the size label from the new corners.
		updateCropSize();

	}



	private void releasePlayer()

	{

		if (player != null)

		{

			// Captured before release so initPlayer can restore the position, window and play
			// state.
			positionMs = player.getCurrentPosition();

			windowIndex = player.getCurrentWindowIndex();

			playWhenReady = player.getPlayWhenReady();

			player.stop();

			player.release();

			// Null marks the player as released for onPause, updatePlaybackProgress and initPlayer.
			player = null;

		}

	}



	private void initPlayer()

	{

		if (player == null)

		{

			player = com.google.android.exoplayer2.ExoPlayerFactory.newSimpleInstance(AzRecorderApp.getInstance().getApplicationContext());

			layoutBinding.playerView.setPlayer(player);

			// The saved play state and position are applied before prepare, so loading starts
			// where the previous player stopped.
			player.setPlayWhenReady(playWhenReady);

			player.addListener(new PlayerStateListener());

			player.seekTo(windowIndex, positionMs);

			// videoPath is parsed as a Uri, and MediaSourceFactory builds the source from it.
			MediaSource mediaSource = MediaSourceFactory.create(Uri.parse(videoPath));

			player.prepare(mediaSource);

		}

	}



	@Override

	protected void updatePlaybackProgress()

	{

		// With no player, the refresh returns without touching the controls.
		if (player == null)

		{

			return;

		}

		long currentPosition = player.getCurrentPosition();

		// The millisecond position is cast to int to fit the seek bar's range. This fires
		// onProgressChanged with fromUser false, which updates the time label but does not seek.
		controlsBinding.seekBar.setProgress((int) currentPosition);

		// The icon follows playWhenReady, so it shows pause while playback is requested, even
		// while the player is buffering.
		if (player.getPlayWhenReady())

		{

			controlsBinding.ivPlayPause.setImageResource(R.drawable.ic_pause_white_32dp);

		}

		else

		{

			controlsBinding.ivPlayPause.setImageResource(R.drawable.ic_play_white_32dp);

		}

	}



	@Override

	public void onClick(View view)

	{

		switch (view.getId())

		{

			case R.id.btn_crop:

				cropVideo();

				break;

			case R.id.iv_play_pause:

				// Toggles playWhenReady and changes the icon at once, without waiting for the next
				// refresh.
				if (player.getPlayWhenReady())

				{

					player.setPlayWhenReady(false);

					controlsBinding.ivPlayPause.setImageResource(R.drawable.ic_play_white_32dp);

				}

				else

				{

					player.setPlayWhenReady(true);

					controlsBinding.ivPlayPause.setImageResource(R.drawable.ic_pause_white_32dp);

				}

				break;

		}

	}



	private void cropVideo()

	{

		// The output size estimate is the source size scaled by the crop's share of the frame
		// area, then divided by 4. For example, a 100 MB source and a crop covering half the frame
		// gives 100 * 0.5 / 4 = 12.5.
		long cropVolume = cropWidth * cropHeight;

		long videoVolume = videoWidth * videoHeight;

		File file = new File(videoPath);

		double sizeInMb = FileSizeFormatter.toMegabytes(file.length());

		double estimateSize = sizeInMb * cropVolume / videoVolume / 4;



		// Asks for the estimate plus 50 in the same megabyte units, truncated, so 12.5 + 50 passes
		// 62. Without that space nothing is exported.
		if (!hasEnoughStorage((long) (estimateSize + 50)))

		{

			return;

		}

		// The preview is paused before the export starts.
		player.setPlayWhenReady(false);

		// Cleared when the export starts; the touch handler sets it again on the next drag.
		activity.hasChanges = false;

		VideoEditorPresenter videoEditor = activity.getEditorPresenter();

		// The presenter sends the output path back to this fragment through deliver.
		videoEditor.setPathCallback(this);

		// Logs the crop in source pixels, before the rotation is applied.
		AppLogger.log("Test crop size: " + cropWidth + "x" + cropHeight +

				", position: " + cropX + "x" + cropY +

				", video size: " + videoWidth + "x" + videoHeight);

		int[] cropPoint, cropSize, videoSize;



		// Maps the crop, measured on the displayed frame, into the axes of the stored frame.
		// Rotations not listed fall through to the 0 case.
		switch (videoRotation)

		{

			default:

			case 0:

				// With no rotation, the crop is passed on exactly as measured.
				cropPoint = new int[] {cropX, cropY};

				cropSize = new int[] {cropWidth, cropHeight};

				videoSize = new int[] {videoWidth, videoHeight};

				break;

			// For example, with a 1920 x 1080 video and a crop at 100,200 sized 400 x 300, the
			// point becomes 200,1420 and the size 300 x 400 in a 1080 x 1920 frame.
			case 90:

				cropPoint = new int[] {cropY, videoWidth - cropX - cropWidth};

				/* swap values */

				cropSize = new int[] {cropHeight, cropWidth};

				videoSize = new int[] {videoHeight, videoWidth};

				break;

			// For example, the same 1920 x 1080 video with a crop at 100,200 sized 400 x 300 gives
			// the point 1420,580.
			case 180:

				// Both offsets are measured from the opposite edges, and the size stays the same.
				cropPoint = new int[] {videoWidth - cropX - cropWidth, videoHeight - cropY - cropHeight};

				cropSize = new int[] {cropWidth, cropHeight};

				videoSize = new int[] {videoWidth, videoHeight};

				break;

			// For example, the same crop gives the point 1080 - 200 - 300 = 580 and 100, with the
			// size 300 x 400 in a 1080 x 1920 frame.
			case 270:

				cropPoint = new int[] {videoHeight - cropY - cropHeight, cropX};

				/* swap values */

				cropSize = new int[] {cropHeight, cropWidth};

				videoSize = new int[] {videoHeight, videoWidth};

				break;

		}

		// Each of the three arrays is an x, y or width, height pair in the stored frame's pixels.
		videoEditor.cropVideo(videoPath, cropPoint, cropSize, videoSize);



		/* Track edit action */

		Bundle bundle = new Bundle();

		// The event is logged once the export has been handed to the presenter, not when it
		// finishes.
		bundle.putString("edit_action", "crop");

		FirebaseAnalytics.getInstance(getActivity()).logEvent("edit_video", bundle);

	}



	@Override

	public void deliver(String path)

	{

		// A null path means the export failed.
		if (path != null)

		{

			// The file is scanned twice; the second scan's callback sends the storage broadcast.
			MediaUtils.scanFile(activity, path);

			String[] paths = {path};

			// The scan result comes back through CropScanListener to notifyScanCompleted.
			MediaScannerConnection.scanFile(activity, paths, null, new CropScanListener(this));

		}

		else

		{

			ToastUtils.show(activity, R.string.toast_export_failed);

		}

	}



	public static void handleScanCompleted(CropVideoFragment fragment, String path, Uri uri)

	{

		// The static entry point that CropScanListener calls; it only forwards to the instance
		// method.
		fragment.notifyScanCompleted(path, uri);

	}



	private void notifyScanCompleted(String path, Uri uri)

	{

		// The path and uri are not used; only the grant_permission_storage broadcast is sent.
		activity.sendBroadcast(new Intent("grant_permission_storage"));

	}



	/**
	 * Acts only when playbackState is 4 and playWhenReady is true.
	 */
	private class PlayerStateListener extends com.google.android.exoplayer2.Player.DefaultEventListener

	{

		@Override

		public void onPlayerStateChanged(boolean playWhenReady, int playbackState)

		{

			/* state 4: playback ended */

			if (playbackState == com.google.android.exoplayer2.Player.STATE_ENDED && playWhenReady)

			{

				/* finish playback, reset all states */

				player.seekTo(0);

				// Seeking to 0 and clearing playWhenReady leaves the video paused at its start, so
				// the next press of play starts it from there.
				player.setPlayWhenReady(false);

				controlsBinding.ivPlayPause.setImageResource(R.drawable.ic_play_white_32dp);

			}

		}



	}



	/**
	 * Edits the crop rectangle. ACTION_DOWN picks a drag mode from where the finger lands,
	 * ACTION_MOVE applies it, and ACTION_UP clears it and recomputes the crop offset.
	 */
	private final class CropTouchListener implements View.OnTouchListener

	{

		/**
		 * 0 is none, 1 to 4 are the corners (top left, bottom right, top right, bottom left), 5 to
		 * 8 the sides (top, right, bottom, left), and 9 the whole rectangle.
		 */
		int dragMode = 0;

		/**
		 * The last touch point, set on ACTION_DOWN and after each move; mode 9 moves the crop by
		 * the difference from it.
		 */
		int lastX = 0;

		int lastY = 0;



		@Override

		public boolean onTouch(View view, MotionEvent motionEvent)

		{

			// The touch coordinates are taken relative to cropTouchArea and compared directly with
			// the corners, which are in preview pixels.
			int x = (int) motionEvent.getX();

			int y = (int) motionEvent.getY();

			switch (motionEvent.getAction())

			{

				case MotionEvent.ACTION_MOVE:

					// The corners and their overlay exist only after the first layout pass.
					if (cropOverlay == null)

					{

						break;

					}

					// Any move marks the edit as changed once the overlay exists, even while
					// dragMode is 0.
					activity.hasChanges = true;

					switch (dragMode)

					{

						case 1:

							// An edge moves only if the crop stays more than 200 preview pixels
							// wide or tall and the finger is inside the video bounds. Otherwise
							// that axis keeps its value.
							if (cropCorners[3].x - x > 200 && x <= videoRight && x >= videoLeft)

							{

								cropCorners[2].x = x;

							}

							// For example, with the bottom edge at 470, the top edge follows any y
							// up to 269 and stays where it is from 270 on.
							if (cropCorners[3].y - y > 200 && y <= videoBottom && y >= videoTop)

							{

								cropCorners[2].y = y;

							}

							break;

						// Modes 2 to 8 apply the same two checks to whichever coordinates they
						// move.
						case 2:

							if (x - cropCorners[2].x > 200 && x <= videoRight && x >= videoLeft)

							{

								cropCorners[3].x = x;

							}

							if (y - cropCorners[2].y > 200 && y <= videoBottom && y >= videoTop)

							{

								cropCorners[3].y = y;

							}

							break;

						// The rectangle is stored only by its top-left and bottom-right, so top
						// right moves the right edge through corner 3 and the top edge through
						// corner 2.
						case 3:

							if (x - cropCorners[2].x > 200 && x <= videoRight && x >= videoLeft)

							{

								cropCorners[3].x = x;

							}

							if (cropCorners[3].y - y > 200 && y <= videoBottom && y >= videoTop)

							{

								cropCorners[2].y = y;

							}

							break;

						// Bottom left moves the left edge through corner 2 and the bottom edge
						// through corner 3.
						case 4:

							if (cropCorners[3].x - x > 200 && x <= videoRight && x >= videoLeft)

							{

								cropCorners[2].x = x;

							}

							if (y - cropCorners[2].y > 200 && y <= videoBottom && y >= videoTop)

							{

								cropCorners[3].y = y;

							}

							break;

						// The side modes change a single coordinate each.
						case 5:

							if (cropCorners[3].y - y > 200 && y <= videoBottom && y >= videoTop)

							{

								cropCorners[2].y = y;

							}

							break;

						case 6:

							if (x - cropCorners[2].x > 200 && x <= videoRight && x >= videoLeft)

							{

								cropCorners[3].x = x;

							}

							break;

						case 7:

							if (y - cropCorners[2].y > 200 && y <= videoBottom && y >= videoTop)

							{

								cropCorners[3].y = y;

							}

							break;

						case 8:

							if (cropCorners[3].x - x > 200 && x <= videoRight && x >= videoLeft)

							{

								cropCorners[2].x = x;

							}

							break;

						case 9:

							// Moves by the change since the last event, clamped so the whole crop
							// stops at the video's edges with its size kept.
							int dx = Math.min(Math.max(x - lastX, videoLeft - cropCorners[2].x), videoRight - cropCorners[3].x);

							int dy = Math.min(Math.max(y - lastY, videoTop - cropCorners[2].y), videoBottom - cropCorners[3].y);

							// For example, with the crop's left edge at 70 and videoLeft at 60, a
							// move of -25 is clamped to -10.
							cropCorners[2].offset(dx, dy);

							cropCorners[3].offset(dx, dy);

							break;

					}

					// setCorners receives the same array the overlay already holds, and invalidate
					// forces the redraw.
					cropOverlay.setCorners(cropCorners);

					cropOverlay.invalidate();

					// Lets mode 9 use the change per event rather than the distance from
					// touch-down.
					lastX = x;

					lastY = y;

					// Width and height update on every move, but cropX and cropY only on
					// ACTION_UP.
					updateCropSize();

					break;

				case MotionEvent.ACTION_DOWN:

					try

					{

						// The tests run in order and the first match wins: corners within 50 px,
						// then side midpoints within 30 px, then the interior. A touch anywhere
						// else leaves dragMode at the 0 set by the last ACTION_UP.
						int centerX = (cropCorners[2].x + cropCorners[3].x) / 2;

						int centerY = (cropCorners[2].y + cropCorners[3].y) / 2;



						/* top left */

						if (Math.abs(x - cropCorners[2].x) < 50 && Math.abs(y - cropCorners[2].y) < 50)

						{

							dragMode = 1;

						}

						/* bottom right */

						else if (Math.abs(x - cropCorners[3].x) < 50 && Math.abs(y - cropCorners[3].y) < 50)

						{

							dragMode = 2;

						}

						/* top right */

						else if (Math.abs(x - cropCorners[3].x) < 50 && Math.abs(y - cropCorners[2].y) < 50)

						{

							dragMode = 3;

						}

						/* bottom left */

						else if (Math.abs(x - cropCorners[2].x) < 50 && Math.abs(y - cropCorners[3].y) < 50)

						{

							dragMode = 4;

						}

						/* top side */

						else if (Math.abs(x - centerX) < 30 && Math.abs(y - cropCorners[2].y) < 30)

						{

							// For example, corners at 340,70 and 740,470 give the center 540,270,
							// and a touch at 545,80 lands in this mode.
							dragMode = 5;

						}

						/* right side */

						else if (Math.abs(x - cropCorners[3].x) < 30 && Math.abs(y - centerY) < 30)

						{

							dragMode = 6;

						}

						/* bottom side */

						else if (Math.abs(x - centerX) < 30 && Math.abs(y - cropCorners[3].y) < 30)

						{

							dragMode = 7;

						}

						/* left side */

						else if (Math.abs(x - cropCorners[2].x) < 30 && Math.abs(y - centerY) < 30)

						{

							dragMode = 8;

						}

						/* move whole crop */

						else if (x > cropCorners[2].x &&

								x < cropCorners[3].x &&

								y > cropCorners[2].y &&

								y < cropCorners[3].y)

						{

							// Touches strictly inside the crop but away from every handle move the
							// whole crop; points on the border that are not near a handle match no
							// mode.
							dragMode = 9;

						}

					}

					catch (NullPointerException e)

					{

						// The corner points are null until the first layout pass, so a touch
						// before then is reported and ignored.
						FirebaseCrashlytics.getInstance().recordException(e);

						ToastUtils.show(

								AzRecorderApp.getInstance().getApplicationContext(),

								R.string.toast_common_error);

						// Leaves before lastX and lastY are recorded.
						break;

					}

					// Recorded on every down, so mode 9's first move is measured from where the
					// finger landed.
					lastX = x;

					lastY = y;

					break;

				case MotionEvent.ACTION_UP:

					// The corners and their overlay exist only after the first layout pass.
					if (cropOverlay == null)

					{

						break;

					}

					// Clearing the mode means later moves change nothing until a new touch lands
					// on a handle or inside the crop.
					dragMode = 0;

					// The offset is recomputed only on release, in source pixels through scale.
					cropX = (int) ((cropCorners[2].x - videoLeft) * scale);

					cropY = (int) ((cropCorners[2].y - videoTop) * scale);

					updateCropSize();

					break;

			}

			// Always consumes the event; returning true on ACTION_DOWN is what lets the view
			// receive the moves and the release that follow.
			return true;

		}

	}



	/**
	 * Converts the crop size to source pixels and truncates. For example, 400 preview px at scale
	 * 2.0 gives 800.
	 */
	private void updateCropSize()

	{

		cropWidth = (int) ((cropCorners[3].x - cropCorners[2].x) * scale);

		cropHeight = (int) ((cropCorners[3].y - cropCorners[2].y) * scale);

		layoutBinding.tvCropSize.setText(cropWidth + " x " + cropHeight);

	}



	/**
	 * Dims the video outside the crop and draws the border, the thirds grid, the corner marks and
	 * the side handles. Its corners field always holds the same cropCorners array.
	 */
	private final class CropOverlayView extends View

	{

		/**
		 * onDraw uses this field only for the dimmed path; the lines read the outer cropCorners
		 * field.
		 */
		Point[] corners;

		private final Path path = new Path();

		private final Paint fillPaint = new Paint();

		private final Paint strokePaint = new Paint();



		public CropOverlayView(Context context, Point[] corners)

		{

			super(context);

			this.corners = corners;

		}



		/**
		 * Adds a closed rectangle to path, running from the top-left to the top-right, the
		 * bottom-right and the bottom-left.
		 */
		protected void addRect(Path path, Point rTopLeft, Point rBottomRight)

		{

			//noinspection SuspiciousNameCombination

			path.moveTo(rTopLeft.x, rTopLeft.y);

			path.lineTo(rBottomRight.x, rTopLeft.y);

			path.lineTo(rBottomRight.x, rBottomRight.y);

			path.lineTo(rTopLeft.x, rBottomRight.y);

			path.close();

		}



		public void setCorners(Point[] corners)

		{

			this.corners = corners;

		}



		@Override

		protected void onDraw(Canvas canvas)

		{

			super.onDraw(canvas);



			// Clears the previous frame's rectangles before the two new ones are added.
			path.reset();

			// Paints are reset and set up again on each draw, so no setting carries over between
			// frames.
			fillPaint.reset();

			strokePaint.reset();



			// The colors are looked up through the activity on every draw.
			fillPaint.setColor(ColorResolver.getColor(activity, R.color.mine_shaft_opacity));

			fillPaint.setAntiAlias(true);

			fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);



			addRect(path, corners[0], corners[1]);

			addRect(path, corners[2], corners[3]);

			// With even-odd fill the area inside both rectangles stays unfilled, so only the video
			// outside the crop is dimmed.
			path.setFillType(Path.FillType.EVEN_ODD);



			/* draw overlay bg */

			canvas.drawPath(path, fillPaint);



			/* draw main crop stroke */

			strokePaint.setStrokeWidth(4);

			strokePaint.setColor(ColorResolver.getColor(activity, R.color.white_opacity));

			// The border lines run along the top, right, bottom and left of the crop.
			canvas.drawLine(cropCorners[2].x, cropCorners[2].y, cropCorners[3].x, cropCorners[2].y, strokePaint);

			canvas.drawLine(cropCorners[3].x, cropCorners[2].y, cropCorners[3].x, cropCorners[3].y, strokePaint);

			canvas.drawLine(cropCorners[3].x, cropCorners[3].y, cropCorners[2].x, cropCorners[3].y, strokePaint);

			canvas.drawLine(cropCorners[2].x, cropCorners[3].y, cropCorners[2].x, cropCorners[2].y, strokePaint);



			/* draw rules of thirds grid */

			for (int i = 0; i < 2; i++)

			{

				// Lines at 1/3 and 2/3 of the crop width and height.
				float x = cropCorners[2].x + (cropCorners[3].x - cropCorners[2].x) * (i + 1) / 3f;

				float y = cropCorners[2].y + (cropCorners[3].y - cropCorners[2].y) * (i + 1) / 3f;

				canvas.drawLine(x, cropCorners[2].y, x, cropCorners[3].y, strokePaint);

				canvas.drawLine(cropCorners[2].x, y, cropCorners[3].x, y, strokePaint);

			}



			/* draw crop corners */

			strokePaint.setStrokeWidth(8);

			// The horizontal corner strokes reach 4 px past the corner, half the 8 px width, so
			// they cover the end of the vertical stroke.
			strokePaint.setColor(Color.WHITE);



			/* draw top left */

			canvas.drawLine(cropCorners[2].x - 4, cropCorners[2].y, cropCorners[2].x + 50, cropCorners[2].y, strokePaint);

			canvas.drawLine(cropCorners[2].x, cropCorners[2].y, cropCorners[2].x, cropCorners[2].y + 50, strokePaint);



			/* draw top right */

			canvas.drawLine(cropCorners[3].x - 50, cropCorners[2].y, cropCorners[3].x + 4, cropCorners[2].y, strokePaint);

			// Each corner mark runs 50 px along both edges that meet there.
			canvas.drawLine(cropCorners[3].x, cropCorners[2].y, cropCorners[3].x, cropCorners[2].y + 50, strokePaint);



			/* draw bottom right */

			canvas.drawLine(cropCorners[3].x - 50, cropCorners[3].y, cropCorners[3].x + 4, cropCorners[3].y, strokePaint);

			canvas.drawLine(cropCorners[3].x, cropCorners[3].y, cropCorners[3].x, cropCorners[3].y - 50, strokePaint);



			/* draw bottom left */

			canvas.drawLine(cropCorners[2].x - 4, cropCorners[3].y, cropCorners[2].x + 50, cropCorners[3].y, strokePaint);

			canvas.drawLine(cropCorners[2].x, cropCorners[3].y, cropCorners[2].x, cropCorners[3].y - 50, strokePaint);



			/* draw top-bottom and left-right helpers */

			strokePaint.setStrokeWidth(4);

			int centerX = (cropCorners[2].x + cropCorners[3].x) / 2;

			int centerY = (cropCorners[2].y + cropCorners[3].y) / 2;

			// Short marks at each side midpoint show where drag modes 5 to 8 grab.
			int helperHalfLength = 25;

			// Each helper is 50 px long and centered on its side's midpoint.
			canvas.drawLine(centerX - helperHalfLength, cropCorners[2].y, centerX + helperHalfLength, cropCorners[2].y, strokePaint);

			canvas.drawLine(centerX - helperHalfLength, cropCorners[3].y, centerX + helperHalfLength, cropCorners[3].y, strokePaint);

			canvas.drawLine(cropCorners[2].x, centerY - helperHalfLength, cropCorners[2].x, centerY + helperHalfLength, strokePaint);

			canvas.drawLine(cropCorners[3].x, centerY - helperHalfLength, cropCorners[3].x, centerY + helperHalfLength, strokePaint);

		}

	}

}
