/*
 * Lets the user overlay image stickers on a video, each shown during its own time range, and
 * export the result. Images come from FilePickerActivity through onActivityResult and become
 * StickerImageView overlays, each with a 30dp thumbnail; the stickers list stays index-aligned
 * with the thumbnail container's children. One sticker at a time is selected: the RangeSlider
 * shows its range, and edits made with the slider or the time dialogs write back into it.
 * updatePlaybackProgress shows only the stickers whose range covers the current position.
 * exportVideo passes the stickers and the video size to the activity's VideoEditorPresenter, whose
 * result arrives in deliver and starts media scans; the player is built in onStart, paused in
 * onPause and released in onDestroyView.
 */
package app.video.edit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.hecorat.screenrecorder.free.AzRecorderApp;
import com.hecorat.screenrecorder.free.activities.FilePickerActivity;
import com.hecorat.screenrecorder.free.activities.VideoEditActivity;
import com.hecorat.screenrecorder.free.utils.MediaUtils;
import com.hecorat.screenrecorder.free.widget.RangeSlider;
import com.hecorat.screenrecorder.free.widget.StickerImageView;
import com.hecorat.screenrecorder.free.widget.StickerView;
import com.thisisdjmcee.free.R;

import java.io.File;
import java.util.ArrayList;

import hj.AppLogger;
import databinding.ControlPanelBinding;
import databinding.FragmentAddStickerBinding;

import dialog.TimeInputDialog;

import util.AspectLayoutUtils;
import sc.FileSizeFormatter;
import util.MediaSourceFactory;
import utils.TimeFormatter;
import sc.ToastUtils;

import video.editor.VideoEditorPresenter;

public class StickerEditFragment extends BaseEditFragment implements
        View.OnClickListener, StickerView.StickerListener, VideoEditorPresenter.PathCallback,
        RangeSlider.RangeChangeListener, TimeInputDialog.TimeInputDialogListener,
        VideoEditActivity.TrimRangeResetListener {
    /**
     * Request code that onActivityResult matches to recognise the picker's reply.
     */
    private static final int OPEN_MEDIA_REQUEST_CODE = 1111;

    private FragmentAddStickerBinding binding;
    private SimpleExoPlayer player;
    /**
     * Sticker overlays in insertion order. Index i matches child i of thumbnailContainer, which
     * addStickerImage, onStickerRemoved, selectSticker and selectStickerForView all rely on.
     */
    private final ArrayList<StickerView> stickers = new ArrayList<>();
    /**
     * The sticker whose range the slider shows and edits; null when none is selected or all have
     * been removed.
     */
    private StickerImageView selectedSticker;
    /**
     * Playback state saved by releasePlayer and restored by preparePlayer.
     */
    private long currentPosition = 0L;
    private int currentWindow = 0;
    private boolean playWhenReady = true;
    /**
     * Created in setupControls, so it must exist before any sticker is added or selected.
     */
    private RangeSlider rangeSlider;
    private ControlPanelBinding controlsBinding;

    /**
     * Does nothing without a player. Otherwise seeks to the slider's start and builds the overlay
     * with the slider's current range as its start and end times. Its thumbnail is appended at the
     * same position as the list entry, and the new sticker is then selected.
     */
    private void addStickerImage(String imagePath) {
        if (player == null) {
            return;
        }
        player.seekTo(rangeSlider.getMin());

        try {
            // A file that cannot be decoded gives a null bitmap, so getHeight throws and the catch
            // logs the error and reports it to Crashlytics; nothing is added and the change flag
            // stays as it was.
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            // Height over width, e.g. a 400 by 200 image gives 0.5, which is passed to
            // StickerImageView.
            float ratio = (bitmap.getHeight() * 1f) / bitmap.getWidth();
            StickerImageView stickerImageView = new StickerImageView(activity, ratio);
            stickerImageView.setImageBitmap(bitmap);
            stickerImageView.setStartTime(rangeSlider.getMin());
            stickerImageView.setEndTime(rangeSlider.getMax());
            stickerImageView.setListener(this);

            final LinearLayout imageLayout = (LinearLayout) LayoutInflater.from(this.activity).inflate(R.layout.image_with_padding, null);
            ImageView imageView = imageLayout.findViewById(R.id.iv_thumb);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            params.width = AspectLayoutUtils.dpToPx(activity, 30);
            params.height = AspectLayoutUtils.dpToPx(activity, 30);
            imageView.setLayoutParams(params);
            imageView.setImageBitmap(bitmap);

            imageView.setOnClickListener(new StickerThumbnailClickListener(this));

            binding.thumbnailContainer.addView(imageLayout);
            binding.stickerContainer.addView(stickerImageView);

            stickers.add(stickerImageView);
            selectSticker(stickerImageView);

            activity.hasChanges = true;
            activity.saveMenuItem.setVisible(true);
        } catch (Exception e) {
            AppLogger.logError(e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Static entry that lets code outside this class, given the fragment, reach the private
     * thumbnail lookup.
     */
    public static void selectStickerForView(StickerEditFragment fragment, View view) {
        fragment.selectStickerForView(view);
    }

    /**
     * The clicked view's parent, the padded layout, is compared against each container child, and
     * the matching index picks the sticker at the same list position. A view that matches no child
     * is ignored.
     */
    private void selectStickerForView(View view) {
        for (int i = 0; i < binding.thumbnailContainer.getChildCount(); i++) {
            if (binding.thumbnailContainer.getChildAt(i) == view.getParent()) {
                selectSticker((StickerImageView) stickers.get(i));
                return;
            }
        }
    }

    /**
     * When playback ends while playing, rewinds to 0 and pauses, so the play icon is right and the
     * next press starts over.
     */
    private class PlaybackEndListener extends Player.DefaultEventListener {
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
     * Builds the player only while none exists and binds it to the PlayerView. The restored play
     * flag and seek are applied before prepare, so a rebuilt player resumes at the saved spot.
     */
    private void preparePlayer() {
        if (player == null) {
            player = ExoPlayerFactory.newSimpleInstance(AzRecorderApp.getInstance().getApplicationContext());
            binding.playerView.setPlayer(player);

            player.setPlayWhenReady(playWhenReady);
            player.seekTo(currentWindow, currentPosition);
            player.addListener(new PlaybackEndListener());

            MediaSource mediaSource = MediaSourceFactory.create(Uri.parse(videoPath));

            player.prepare(mediaSource);
        }
    }

    /**
     * Sizes the PlayerView to the video's width over height once the container has been laid out;
     * the listener removes itself, so it runs a single time.
     */
    private void setupLayoutListener() {
        controlsBinding.seekBar.setMax(videoDuration);
        binding.videoContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.videoContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                float ratio = videoWidth * 1f / videoHeight;
                AspectLayoutUtils.applyAspectRatio(ratio, binding.playerView, false);
            }
        });
    }

    @Override
    public void onStickerDown(StickerView sticker) {

    }

    @Override
    public void onStickerRemoved(StickerView sticker) {
        int index = stickers.indexOf(sticker);
        if (index == -1) {
            return;
        }

        binding.thumbnailContainer.removeViewAt(index);
        binding.stickerContainer.removeView(sticker);
        stickers.remove(sticker);

        if (stickers.size() == 0) {
            activity.saveMenuItem.setVisible(false);
            activity.hasChanges = false;
            selectedSticker = null;
        } else {
            selectSticker((StickerImageView) stickers.get(0));
        }
    }


    @Override
    public void onStickerClicked(StickerView sticker) {
        // Clicking the selected sticker only shows its controls again. Any other sticker in the
        // list becomes selected, and unknown ones are ignored.
        if (sticker == selectedSticker) {
            selectedSticker.setControlItemsHidden(false);
            return;
        }

        int index = stickers.indexOf(sticker);
        if (index == -1) {
            return;
        }

        selectSticker((StickerImageView) sticker);
    }

    /**
     * Ignores stickers not in the list. Otherwise it shows controls only on this sticker, loads
     * its range into the slider and seeks to its start time. It then highlights its thumbnail and
     * clears the background of the others.
     */
    private void selectSticker(StickerImageView sticker) {
        int index = stickers.indexOf(sticker);
        if (index == -1) {
            return;
        }

        selectedSticker = sticker;

        hideOtherControls(sticker);

        rangeSlider.setRange(sticker.getStartTime(), sticker.getEndTime());

        player.seekTo(sticker.getStartTime());

        // Highlight the thumbnail of the selected sticker
        for (int i = 0; i < binding.thumbnailContainer.getChildCount(); i++) {
            View view = binding.thumbnailContainer.getChildAt(i);

            view.setBackgroundResource(i == index ?
                    R.drawable.bg_rounded_corner_sticker : R.color.transparent
            );
        }


    }

    @Override
    public void deliver(String path) {
        if (path != null) {
            MediaUtils.scanFile(activity, path);
            MediaScannerConnection.scanFile(activity, new String[]{path}, null, new StickerScanListener(this));
        } else {
            ToastUtils.show(activity, R.string.toast_export_failed);
        }
    }

    /**
     * Static entry that reaches the private broadcast sender from outside the class.
     */
    public static void sendStorageGrant(StickerEditFragment fragment, String path, Uri uri) {
        fragment.sendStorageGrantBroadcast(path, uri);
    }

    /**
     * Sends a broadcast whose only content is the grant_permission_storage action.
     */
    private void sendStorageGrantBroadcast(String path, Uri uri) {
        activity.sendBroadcast(new Intent("grant_permission_storage"));
    }

    /**
     * Refuses to export, with a toast, when there are no stickers, and returns when
     * hasEnoughStorage rejects the source size in megabytes. Otherwise it pauses, clears the
     * change flag and hides every sticker's controls, since none matches null. It then hands the
     * stickers and the {width, height} pair to the presenter and registers this fragment to
     * receive the result in deliver.
     */
    public void exportVideo() {
        if (stickers.size() == 0) {
            ToastUtils.show(activity, R.string.toast_add_icon_to_export);
            return;
        }

        if (!hasEnoughStorage(FileSizeFormatter.toMegabytes(new File(videoPath).length()))) {
            return;
        }

        player.setPlayWhenReady(false);

        activity.hasChanges = false;

        hideOtherControls(null);

        VideoEditorPresenter presenter = activity.getEditorPresenter();
        presenter.addStickers(videoPath, stickers, new int[]{videoWidth, videoHeight});
        presenter.setPathCallback(this);
    }

    /**
     * Saves position, window and play flag for preparePlayer, then releases and nulls the player
     * so the null checks skip their work until onStart rebuilds it.
     */
    private void releasePlayer() {
        if (player != null) {
            currentPosition = player.getCurrentPosition();
            currentWindow = player.getCurrentWindowIndex();
            playWhenReady = player.getPlayWhenReady();
            player.release();
            player = null;
        }
    }

    /**
     * Shows controls only on the given sticker and hides them on all others; passing null hides
     * them on every sticker.
     */
    private void hideOtherControls(StickerImageView stickerImageView) {
        for (int i = 0; i < stickers.size(); i++) {
            StickerImageView otherStickerImageView = (StickerImageView) stickers.get(i);
            otherStickerImageView.setControlItemsHidden(otherStickerImageView != stickerImageView);
        }
    }

    // Shows only the stickers whose time range covers the given position
    private void updateStickerVisibility(int currentTime) {
        // Both bounds are inclusive: a sticker from 1000 to 5000 shows at 1000 and at 5000 and
        // hides at 5001. INVISIBLE keeps the view's place in the container.
        for (int i = 0; i < stickers.size(); i++) {
            StickerView stickerView = stickers.get(i);
            boolean visible = stickerView.getStartTime() <= currentTime && stickerView.getEndTime() >= currentTime;
            stickerView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    protected void updatePlaybackProgress() {
        if (player == null) {
            return;
        }

        long currentPosition = player.getCurrentPosition();
        int position = (int) currentPosition;

        updateStickerVisibility(position);

        controlsBinding.seekBar.setProgress(position);
        controlsBinding.tvCurrentTime.setText(TimeFormatter.format(currentPosition));

        if (player.getPlayWhenReady()) {
            controlsBinding.ivPlayPause.setImageResource(R.drawable.ic_pause_white_32dp);
        } else {
            controlsBinding.ivPlayPause.setImageResource(R.drawable.ic_play_white_32dp);
        }
    }

    /**
     * Wires the seek bar, play button, add button and the start and end labels to this fragment,
     * and fills in the initial times 0 and videoDuration. It also creates the RangeSlider inside
     * its container. The underlined start and end labels open a TimeInputDialog when tapped.
     */
    private void setupControls() {
        controlsBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Seeks only on user drags. Otherwise the setProgress calls from updatePlaybackProgress
                // would feed back into seeks.
                if (fromUser) {
                    player.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        controlsBinding.ivPlayPause.setOnClickListener(this);
        binding.btnAdd.setOnClickListener(this);

        binding.tvSelectedStart.setPaintFlags(binding.tvSelectedStart.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.tvSelectedStart.setOnClickListener(this);
        binding.tvSelectedEnd.setPaintFlags(binding.tvSelectedEnd.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.tvSelectedEnd.setOnClickListener(this);

        controlsBinding.tvCurrentTime.setText(TimeFormatter.format(0));
        controlsBinding.tvDuration.setText(TimeFormatter.format(videoDuration));

        binding.tvSelectedStart.setText(TimeFormatter.format(0));
        binding.tvSelectedEnd.setText(TimeFormatter.format(videoDuration));

        rangeSlider = new RangeSlider(activity);
        binding.rangeSliderContainer.addView(rangeSlider);

        controlsBinding.seekBar.setMax(videoDuration);
    }

    @Override
    public void onRangeChanged(int min, int max, boolean isLeftDown) {
        player.seekTo(isLeftDown ? min : max);
        player.setPlayWhenReady(false);
        binding.tvSelectedStart.setText(TimeFormatter.format(min));
        binding.tvSelectedEnd.setText(TimeFormatter.format(max));

        if (selectedSticker == null) {
            return;
        }

        selectedSticker.setStartTime(min);
        selectedSticker.setEndTime(max);
    }

    @Override
    public void onRangePositionChanged(int time, boolean isLeft) {
        if (isLeft) {
            binding.tvSelectedStart.setText(TimeFormatter.format(time));
            rangeSlider.setMin(time);
        } else {
            binding.tvSelectedEnd.setText(TimeFormatter.format(time));
            rangeSlider.setMax(time);
        }

        if (selectedSticker != null) {
            if (isLeft) {
                selectedSticker.setStartTime(time);
            } else {
                selectedSticker.setEndTime(time);
            }
        }

        player.seekTo(time);
    }

    @Override
    public void onTrimRangeReset() {
        rangeSlider.reset();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == OPEN_MEDIA_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String imagePath = data.getStringExtra("path");
                addStickerImage(imagePath);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                // Opens FilePickerActivity with the type extra set to 2, and the reply arrives in
                // onActivityResult.
                Intent intent = new Intent(activity, FilePickerActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, OPEN_MEDIA_REQUEST_CODE);
                break;

            case R.id.iv_play_pause:
                if (player.getPlayWhenReady()) {
                    player.setPlayWhenReady(false);
                    controlsBinding.ivPlayPause.setImageResource(R.drawable.ic_play_white_32dp);
                } else {
                    // When paused exactly at the range end, playback restarts from the range
                    // start; e.g. with range 2000 to 6000, paused at 6000, it resumes at 2000.
                    if (player.getCurrentPosition() == rangeSlider.getMax()) {
                        player.seekTo(rangeSlider.getMin());
                    }
                    player.setPlayWhenReady(true);
                    controlsBinding.ivPlayPause.setImageResource(R.drawable.ic_pause_white_32dp);
                }

                // Hides every sticker's controls on both play and pause.
                hideOtherControls(null);
                break;

            case R.id.tv_selected_end:
                // The end time may be chosen between the current start and the full duration; the
                // false flag here and the true flag for the start dialog tell the two apart.
                TimeInputDialog timeInputDialog = TimeInputDialog.newInstance(
                        rangeSlider.getMin(), videoDuration, false);
                timeInputDialog.show(getFragmentManager(), "");
                break;

            case R.id.tv_selected_start:
                // The start time may be chosen between 0 and the current end.
                timeInputDialog = TimeInputDialog.newInstance(
                        0, rangeSlider.getMax(), true);
                timeInputDialog.show(getFragmentManager(), "");
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initVideoInfo runs before setup, which reads videoDuration, videoWidth and videoHeight;
        // setupControls also creates the slider that the other handlers use.
        initVideoInfo();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_sticker, container, false);
        controlsBinding = binding.controlPanel;

        setupControls();
        setupLayoutListener();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releasing stores the playback state in fields that preparePlayer reads on the next
        // onStart.
        releasePlayer();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Only pauses and resets the icon; the player lives until onDestroyView.
        if (player != null) {
            player.setPlayWhenReady(false);
            controlsBinding.ivPlayPause.setImageResource(R.drawable.ic_play_white_32dp);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Builds the player on the first start and does nothing while one still exists.
        preparePlayer();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
