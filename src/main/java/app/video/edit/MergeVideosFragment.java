/*
 * Manages a screen for merging video clips: each clip has its own trim range, appears as a
 * thumbnail in the bottom bar, and the selected clip plays in a preview with its trim timeline
 * below. The first clip is built from the editing activity's recording when the views are set up,
 * and more clips come back from a file picker and go in at the start or end. Clip order lives in
 * the clips list and is mirrored by the bar's children: child 0 is the leading add button and
 * thumbnail i sits at child i+1 with tag "i". Every insert, delete and drop retags the children so
 * this holds. Export sums estimated sizes, checks storage, and passes the list to the editor
 * presenter, whose result comes back through deliver.
 */
package app.video.edit;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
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
import com.thisisdjmcee.free.R;

import java.io.File;
import java.util.ArrayList;

import lombok.SneakyThrows;

import databinding.ControlPanelBinding;
import databinding.FragmentMergeVideosBinding;

import dialog.TimeInputDialog;

import video.editor.VideoEditorPresenter;

import task.ThumbnailLoaderTask;

import util.AspectLayoutUtils;
import sc.FileSizeFormatter;
import util.MediaSourceFactory;
import utils.TimeFormatter;
import sc.ToastUtils;

/**
 * Acts as the listener for the trim slider, the time dialog, clicks, drags, the presenter's output
 * path and trim resets, so all of that state changes on this one object.
 */
public class MergeVideosFragment extends BaseEditFragment implements RangeSlider.RangeChangeListener, TimeInputDialog.TimeInputDialogListener,
        View.OnClickListener, View.OnDragListener, VideoEditorPresenter.PathCallback, VideoEditActivity.TrimRangeResetListener {

    /**
     * The root binding and its nested control panel are set in onCreateView and used by every view
     * update below.
     */
    private FragmentMergeVideosBinding binding;
    private ControlPanelBinding controlsBinding;
    /**
     * Copies of the selected clip's trim bounds and full length, refreshed by applyClipTrim;
     * onClick uses them as the limits of the time input dialogs.
     */
    private int trimStart, trimEnd, maxDuration;

    /**
     * The add buttons stay first and last in the bar, and thumbnails are inserted between them.
     */
    private ImageView addStartButton, addEndButton;
    /**
     * Set when an add button is clicked and read later, when the picker's result arrives.
     */
    private boolean insertAtStart;
    /**
     * The thumbnail being dragged; while the drag runs it is out of the bar and dragPlaceholder
     * holds its slot.
     */
    private ViewGroup draggedView;
    private ImageView dragPlaceholder;
    /**
     * Index into clips, and, plus one, the child index of its thumbnail in the bar.
     */
    private int selectedIndex;
    /**
     * Kept by hand alongside clips: raised in addThumbnail and lowered on delete.
     */
    private int clipCount;
    /**
     * Set to the recording's size when the recording clip is built; each picked clip is compared
     * against it to set needsRescale.
     */
    private int previewWidth, previewHeight;
    /**
     * Tag of the last thumbnail a drag event reached, used as the insert position on drop.
     */
    private int dragTargetIndex = 0;

    private ArrayList<VideoClip> clips;

    private SimpleExoPlayer player;
    /**
     * Player state saved by releasePlayer and applied to the next player that preparePlayerSource
     * creates.
     */
    private int savedWindowIndex = 0;
    private long savedPosition = 0;
    private boolean savedPlayWhenReady = true;
    /**
     * Becomes true after the preview's first layout; until then selectClip defers the aspect ratio
     * change.
     */
    private boolean layoutReady = false;
    private boolean scrollableLayout = false;

    /**
     * Threshold, not a cap: once more than this many thumbnails exist, the bar switches to START
     * gravity.
     */
    private static final int MAX_CLIPS = 6;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before setupViews, which builds the recording clip from videoPath and the inherited
        // video size fields.
        initVideoInfo();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_merge_videos, container, false);
        controlsBinding = binding.controlPanel;
        setupViews();
        return binding.getRoot();
    }

    /**
     * Inflates a thumbnail layout and adds it to the thumbnail bar
     */
    private void addThumbnail(boolean atBeginning) {
        int index;
        // The new clip must already be in clips at index 0 or at the end. For the end case
        // clipCount has not been raised yet, so it equals the new clip's index: with 2 clips and a
        // third appended, selectedIndex becomes 2.
        if (atBeginning) {
            selectedIndex = 0;
        } else {
            selectedIndex = clipCount;
        }
        LinearLayout thumbView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.image_with_padding, null);
        ImageView image = thumbView.findViewById(R.id.iv_thumb);
        Glide.with(this)
                .load(clips.get(selectedIndex).path)
                .into(image);
        thumbView.setOnDragListener(this);
        // Tells a tap from a drag by hand, so one touch stream drives both clicks and reordering.
        thumbView.setOnTouchListener(new View.OnTouchListener() {

            float downX=0, downY=0;
            boolean dragging;
            long downTime;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        dragging = false;
                        downTime = System.currentTimeMillis();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float x = event.getX();
                        float y = event.getY();
                        float dx = x - downX;
                        float dy = y - downY;
                        long dt = System.currentTimeMillis() - downTime;
                        // A move counts as a drag only once the finger is more than 15 px away on
                        // either axis and more than 100 ms have passed since the press. A 20 px
                        // move after 50 ms does not count, but the same offset on a later event
                        // after 120 ms does.
                        if (Math.abs(dx) > 15 || Math.abs(dy) > 15) {
                            if (dt > 100) {
                                dragging = true;
                            }
                        }
                        if (dragging) {
                            ClipData data = ClipData.newPlainText("", "");
                            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                            ImageView iv = v.findViewById(R.id.iv_thumb);
                            iv.setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent));
                            // The view itself goes in as the drag's local state. The thumbnail
                            // then leaves the bar and the placeholder takes the same child index
                            // (tag + 1), so the other thumbnails keep their positions.
                            v.startDrag(data, shadowBuilder, v, 0);
                            draggedView = (ViewGroup) v;
                            selectedIndex = Integer.parseInt(draggedView.getTag().toString());
                            binding.bottomActionBar.removeView(draggedView);
                            binding.bottomActionBar.addView(dragPlaceholder, selectedIndex+1);
                            // Passing true skips highlighting pos + 1, which now holds the
                            // placeholder rather than a thumbnail layout.
                            selectClip(selectedIndex, true);
                            return false;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // A release with no drag becomes a click, which the click listener below
                        // handles.
                        if (!dragging) {
                            v.performClick();
                        }
                        break;
                }
                return true;
            }
        });
        thumbView.setOnClickListener(new MergeThumbnailClickListener(this));

        // At the start this is child 1, right after the leading add button. At the end, with
        // clipCount thumbnails present, it lands just before the trailing add button.
        binding.bottomActionBar.addView(thumbView, selectedIndex+1);
        clipCount++;
        // Child 0 is the leading add button, so thumbnails start at child index 1
        for (index=0; index < clipCount; index++) {
            binding.bottomActionBar.getChildAt(index + 1).setTag("" + index);
        }
        // Selecting the new clip rebuilds the player and starts playback.
        selectClip(selectedIndex, false);

        // With 7 thumbnails the bar gets a 60 dp tall frame with START gravity, and
        // scrollableLayout records this so delete can restore CENTER.
        if (clipCount > MAX_CLIPS) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    AspectLayoutUtils.dpToPx(activity, 60));
            params.gravity = Gravity.START;
            binding.bottomActionBar.setLayoutParams(params);
            scrollableLayout = true;
        }
    }

    /**
     * Static entry points let outside helpers reach the private methods while holding only a
     * fragment reference.
     */
    public static void onThumbnailSelected(MergeVideosFragment fragment, View view) {
        fragment.selectClipForView(view);
    }

    private void selectClipForView(View view) {
        // The tag set during retagging is the clip's index in clips.
        selectClip(Integer.parseInt(view.getTag().toString()), false);
    }

    public static void sendStorageGrant(MergeVideosFragment fragment, String path, Uri uri) {
        fragment.sendStorageGrantBroadcast(path, uri);
    }

    private void sendStorageGrantBroadcast(String path, Uri uri) {
        // Sends a broadcast with the action "grant_permission_storage" through the host activity.
        activity.sendBroadcast(new Intent("grant_permission_storage"));
    }

    private void preparePlayerSource(String path) {
        // The player is created lazily. A new one resumes the saved play state and position and
        // gets its end-of-playback listener once, and then every call prepares a fresh media
        // source.
        if (player == null) {
            player = ExoPlayerFactory.newSimpleInstance(AzRecorderApp.getInstance().getApplicationContext());
            binding.playerView.setPlayer(player);
            player.setPlayWhenReady(savedPlayWhenReady);
            player.seekTo(savedWindowIndex, savedPosition);
            player.addListener(new PlayerStateListener());
        }
        MediaSource source = MediaSourceFactory.create(Uri.parse(path));
        player.prepare(source);
    }

    private void releasePlayer() {
        if (player != null) {
            // Saving state here and clearing the field is what makes the next preparePlayerSource
            // build a new player that resumes from this point.
            savedPosition = player.getCurrentPosition();
            savedWindowIndex = player.getCurrentWindowIndex();
            savedPlayWhenReady = player.getPlayWhenReady();
            player.release();
            player = null;
        }
    }

    /**
     * Shows a clip's timeline on the screen and prepares the clip to be modified
     *
     * @param pos           The position of the clip in the clips list
     * @param needDragPos   Will the clip be dragged after this call?
     */
    private void selectClip(int pos, boolean needDragPos) {
        final VideoClip clip = clips.get(pos);
        selectedIndex = pos;
        // Each selection releases the old player, so every clip plays in a freshly built instance.
        releasePlayer();
        preparePlayerSource(clip.path);
        // Seeking after prepare replaces the restored position with the clip's trim start, in
        // milliseconds.
        player.seekTo(clip.trimStartValue);
        // Before the first layout the preview has no size, so a one-shot listener that removes
        // itself applies the aspect ratio once layout happens.
        if (layoutReady) {
            AspectLayoutUtils.applyAspectRatio(clip.aspectRatio, binding.playerView, false);
        } else {
            binding.previewLayout.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            binding.previewLayout.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                            AspectLayoutUtils.applyAspectRatio(clip.aspectRatio
                                    , binding.playerView, false);
                        }
                    });
        }
        setPlaying(true);
        int index;
        // While dragging, child pos + 1 is the placeholder ImageView, so the LinearLayout cast
        // would fail; that case is skipped.
        if (!needDragPos) {
            try {
                LinearLayout thumbView = (LinearLayout) binding.bottomActionBar.getChildAt(pos + 1);
                ImageView iv = thumbView.findViewById(R.id.iv_thumb);
                iv.setBackgroundResource(R.drawable.bg_rounded_corner_sticker);
            } catch (ClassCastException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                ToastUtils.show(activity, R.string.toast_try_again);
            }
        }
        // Clears the highlight on every other thumbnail so exactly the selected one stands out.
        for (index=0; index<clipCount; index++) {
            if (index != pos) {
                try {
                    LinearLayout thumbView = (LinearLayout) binding.bottomActionBar.getChildAt(index + 1);
                    ImageView iv = thumbView.findViewById(R.id.iv_thumb);
                    iv.setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent));
                } catch (ClassCastException e) {
                    ToastUtils.show(activity, R.string.toast_try_again);
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }
        binding.tvTitle.setText(clip.title);
        // Each clip owns its RangeSlider, so its range and thumbnails survive switching clips; the
        // previous slider is only detached.
        binding.timelineContainer.removeAllViews();
        binding.timelineContainer.addView(clip.timeline);

        // The seek bar spans the clip's full length, not just its trimmed range.
        controlsBinding.seekBar.setMax(clip.duration);
        updateTimeLabels(clip);
        applyClipTrim(clip);
    }

    private void setupViews() {
        // One-shot listener that marks the preview as laid out for selectClip.
        binding.previewLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.previewLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                layoutReady = true;
            }
        });
        binding.selectTimeStart.setPaintFlags(binding.selectTimeStart.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.selectTimeEnd.setPaintFlags(binding.selectTimeEnd.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Resolves the theme's selectable background resource for the add buttons; the TypedArray
        // is recycled once both are styled.
        int[] attrs = {R.attr.selectableItemBackground};
        TypedArray typedArray = activity.obtainStyledAttributes(attrs);
        int backgroundResource = typedArray.getResourceId(0, 0);
        addStartButton = new ImageView(activity);
        addStartButton.setImageResource(R.drawable.ic_add_before);
        addStartButton.setBackgroundResource(backgroundResource);
        addStartButton.setAdjustViewBounds(true);
        addStartButton.setPadding(20,5,20,5);
        addEndButton = new ImageView(activity);
        addEndButton.setImageResource(R.drawable.ic_add_after);
        addEndButton.setBackgroundResource(backgroundResource);
        addEndButton.setAdjustViewBounds(true);
        addEndButton.setPadding(20,5,20,5);
        typedArray.recycle();

        // Order matters: the start button becomes child 0 and the end button child 1, and
        // thumbnails are inserted between them.
        binding.bottomActionBar.addView(addStartButton);
        binding.bottomActionBar.addView(addEndButton);

        addStartButton.setOnClickListener(this);
        addEndButton.setOnClickListener(this);
        controlsBinding.ivPlayPause.setOnClickListener(this);
        binding.selectTimeStart.setOnClickListener(this);
        binding.selectTimeEnd.setOnClickListener(this);
        // The bar itself also listens for drags, because onDrag only accepts drops that land on
        // it.
        binding.bottomActionBar.setOnDragListener(this);
        controlsBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user moves seek the player; progress set by updatePlaybackProgress just
                // updates the time label.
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
        binding.ivDelete.setOnClickListener(this);

        // A blank 100x100 bitmap gives the placeholder a size while it holds a dragged thumbnail's
        // slot.
        Bitmap bmp = Bitmap.createBitmap(100,100, Bitmap.Config.ARGB_4444);
        dragPlaceholder = new ImageView(activity);
        dragPlaceholder.setImageBitmap(bmp);

        clips = new ArrayList<>();
        ArrayList<Bitmap> thumbs = activity.getThumbnails();
        // The recording clip is built first; its constructor sets previewWidth and previewHeight,
        // which later clips compare against.
        VideoClip firstClip = this.new VideoClip(videoPath, thumbs, true);
        clips.add(firstClip);
        addThumbnail(true);
    }

    private void setPlaying(boolean playing) {
        // Keeps the play/pause icon in step with the player's play-when-ready flag.
        if (playing) {
            player.setPlayWhenReady(true);
            controlsBinding.ivPlayPause.setImageResource(R.drawable.ic_pause_white_32dp);
        } else {
            player.setPlayWhenReady(false);
            controlsBinding.ivPlayPause.setImageResource(R.drawable.ic_play_white_32dp);
        }
    }

    private void showTrimTimes(VideoClip clip) {
        binding.selectTimeStart.setText(TimeFormatter.format(clip.trimStartValue));
        binding.selectTimeEnd.setText(TimeFormatter.format(clip.trimEndValue));
    }

    private void applyClipTrim(VideoClip clip) {
        // These bound the time dialogs: the end dialog runs from trimStart to maxDuration, and the
        // start dialog from 0 to trimEnd.
        trimStart = clip.trimStartValue;
        trimEnd = clip.trimEndValue;
        maxDuration = clip.duration;
    }

    private void updateTimeLabels(VideoClip clip) {
        controlsBinding.tvCurrentTime.setText(TimeFormatter.format(clip.trimStartValue));
        controlsBinding.tvDuration.setText(TimeFormatter.format(clip.duration));
        showTrimTimes(clip);
    }

    public void exportVideo() {
        long totalFileSize = 0;
        int index;
        // Sums the estimated output of the first clipCount clips, for example two files of 100 MB
        // and 40 MB each kept at half length gives 70 MB, and checks storage in megabytes.
        for (index=0; index<clipCount; index++) {
            VideoClip clip = clips.get(index);
            totalFileSize += clip.estimateOutputSize();
        }
        if (!hasEnoughStorage(FileSizeFormatter.toMegabytes(totalFileSize))) return;

        // Playback pauses and hasChanges is cleared before the list goes to the presenter.
        player.setPlayWhenReady(false);
        activity.hasChanges = false;

        final VideoEditorPresenter presenter = activity.getEditorPresenter();
        // Registering this fragment routes the presenter's output path back to deliver.
        presenter.setPathCallback(this);
        presenter.trimVideoList(clips);
    }

    /**
     * A listener to respond to range change events generated by the RangeSlider
     *
     * @param start Start value of range
     * @param end   End value of range
     * @param isStart true when start value changed, false when end value changed
     */
    @Override
    public void onRangeChanged(int start, int end, boolean isStart) {
        // Seeks to whichever handle moved and pauses, then stores the new range in the clip and in
        // the fragment's copies.
        final long position = isStart ? start : end;
        player.seekTo(position);
        setPlaying(false);
        VideoClip clip = clips.get(selectedIndex);
        clip.setTrimRange(start, end);
        showTrimTimes(clip);
        applyClipTrim(clip);
    }

    @Override
    public void onRangePositionChanged(int value, boolean isStart) {
        // Only the moving side is updated; the other side keeps its last value, and both then go
        // to the clip and its slider.
        if (isStart) {
            this.trimStart = value;
        } else {
            this.trimEnd = value;
        }
        player.seekTo(value);
        VideoClip clip = clips.get(selectedIndex);
        clip.setTrimRange(this.trimStart, this.trimEnd);
        showTrimTimes(clip);
        clip.timeline.setRange(clip.trimStartValue, clip.trimEndValue);
    }

    @Override
    public void onTrimRangeReset() {
        // Only the recording clip's timeline is refreshed on a reset.
        for (VideoClip clip : clips) {
            if (clip.isRecording) {
                clip.timeline.refreshThumbnails();
            }
        }
    }

    @Override
    public void deliver(String path) {
        // A null path means the export failed. Otherwise the file is scanned, with
        // MergeScanListener receiving the media scanner's result.
        if (path != null) {
            MediaUtils.scanFile(activity, path);
            MediaScannerConnection.scanFile(activity, new String[]{path}, null, new MergeScanListener(this));
        } else {
            ToastUtils.show(activity, R.string.toast_export_failed);
        }
    }

    private class PlayerStateListener extends Player.DefaultEventListener {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // When playback ends while playing, the player rewinds to 0, not the trim start, and
            // pauses.
            if (playbackState == Player.STATE_ENDED && playWhenReady) {
                player.seekTo(0);
                player.setPlayWhenReady(false);
                controlsBinding.ivPlayPause.setImageResource(R.drawable.ic_play_white_32dp);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1111 and the "path" extra match the picker launched from onClick's default
        // branch.
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK && data != null) {
            try {
                final String path = data.getStringExtra("path");
                // A picked clip reads its metadata in the constructor and starts with an empty
                // thumbnail list; frames are filled in later.
                VideoClip clip = this.new VideoClip(path, new ArrayList<Bitmap>(0), false);
                if (insertAtStart) {
                    clips.add(0, clip);
                } else {
                    clips.add(clip);
                }
                activity.saveMenuItem.setVisible(true);
                activity.hasChanges = true;
                // The clip must already be in the list, because addThumbnail loads the thumbnail
                // from clips at the new index.
                addThumbnail(insertAtStart);

                // Fills the timeline picker with the actual video frames
                new ThumbnailLoaderTask(activity.thumbnailWidth, activity.thumbnailHeight) {
                    @Override
                    public void onThumbnailsLoaded(ArrayList<Bitmap> list) {
                        // The lookup is by path, so the frames reach the clip even if it was moved
                        // meanwhile, and every clip sharing that path gets them.
                        for (VideoClip clip : clips) {
                            if (path.equals(clip.path)) {
                                clip.timeline.setThumbnails(list);
                            }
                        }
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, path);
            } catch (Exception e) {
                ToastUtils.show(activity, R.string.toast_try_again);
            }
        }
    }

    @Override
    protected void updatePlaybackProgress() {
        // The player is null between releasePlayer and the next selectClip, for example after
        // onDestroyView.
        if (player == null) {
            return;
        }
        long position = player.getCurrentPosition();
        controlsBinding.ivPlayPause.setImageResource(player.getPlayWhenReady() ? R.drawable.ic_pause_white_32dp : R.drawable.ic_play_white_32dp);
        // The position in milliseconds is cast to int to match the seek bar's range.
        controlsBinding.seekBar.setProgress((int) position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_play_pause:
                // Flips the current play-when-ready flag.
                boolean isPlaying = !player.getPlayWhenReady();
                setPlaying(isPlaying);
                break;
            case R.id.select_time_end:
                TimeInputDialog.newInstance(trimStart, maxDuration, false).show(activity.getFragmentManager(), "");
                break;
            case R.id.select_time_start:
                TimeInputDialog.newInstance(0, trimEnd, true).show(activity.getFragmentManager(), "");
                break;
            case R.id.iv_delete:
                // The last remaining clip and the recording clip can never be deleted.
                if (clipCount <= 1 || clips.get(selectedIndex).isRecording) {
                    ToastUtils.show(activity, R.string.toast_cannot_delete_video_merge);
                    return;
                }

                // The thumbnail is removed at selectedIndex + 1 and the clip at selectedIndex,
                // which keeps the list and the bar aligned.
                binding.bottomActionBar.removeViewAt(selectedIndex +1);
                clips.remove(selectedIndex);
                // Back down to one clip there is nothing to merge, so the save item is hidden and
                // hasChanges cleared.
                if (--clipCount == 1) {
                    activity.saveMenuItem.setVisible(false);
                    activity.hasChanges = false;
                }

                // Once the count is back at MAX_CLIPS or fewer, the bar's CENTER gravity returns.
                if (clipCount <= MAX_CLIPS && scrollableLayout) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            AspectLayoutUtils.dpToPx(activity, 60));
                    params.gravity = Gravity.CENTER;
                    binding.bottomActionBar.setLayoutParams(params);
                }

                for (int index = 0; index < clipCount; index++) {
                    binding.bottomActionBar.getChildAt(index + 1).setTag("" + index);
                }
                // If the deleted clip was last, the selection steps back: deleting index 2 of 3
                // leaves clipCount 2, so index 1 is selected.
                if (selectedIndex == clipCount) {
                    selectedIndex--;
                }
                selectClip(selectedIndex, false);
                break;
            // Of the views wired to this listener, only the two add buttons reach this branch, and
            // both open the picker.
            default:
                Intent intent= new Intent(activity, FilePickerActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 1111);
                // The result arrives later, in onActivityResult, so this flag is set now and read
                // then.
                insertAtStart = v.equals(addStartButton);
        }
    }

    @Override
    public boolean onDrag(View view, DragEvent event) {
        ViewGroup container = (ViewGroup) view;
        int index;
        // Hovering a thumbnail remembers its position as the drop target
        if (container.getId() != R.id.bottom_action_bar) {
            dragTargetIndex = Integer.parseInt(container.getTag().toString());
        }
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                // Drops are handled only when reported to the bar itself.
                if (container.getId() != R.id.bottom_action_bar) return false;
                container.removeView(dragPlaceholder);
                // The dragged thumbnail returns at the target's slot.
                container.addView(draggedView, dragTargetIndex + 1);
                // Moves the clip in the list to match: dragging clip 0 onto thumbnail 2 removes it
                // from 0 and inserts it at 2, with its view at child 3.
                VideoClip clip = clips.get(selectedIndex);
                clips.remove(selectedIndex);
                clips.add(dragTargetIndex, clip);
                selectedIndex = dragTargetIndex;
                // Retags so every tag again equals its clip's index.
                for (index=0; index<clipCount; index++) {
                    container.getChildAt(index + 1).setTag("" + index);
                }
                selectClip(selectedIndex, false);
                break;
            case DragEvent.ACTION_DRAG_ENDED:
                // With no successful drop, the placeholder is removed and the thumbnail goes back
                // to its original slot.
                if (!event.getResult()) {
                    binding.bottomActionBar.removeView(dragPlaceholder);
                    ViewGroup parent = (ViewGroup) draggedView.getParent();
                    // The view is detached first if it somehow has a parent, since a view can be
                    // added to only one parent.
                    if (parent != null) parent.removeView(draggedView);
                    binding.bottomActionBar.addView(draggedView, selectedIndex+1);
                    selectClip(selectedIndex, false);
                }
                break;
        }
        return true;
    }

    @Override
    public void onPause() {
        // Pausing keeps the player and its prepared source; releasing waits until onDestroyView.
        if (player != null) {
            player.setPlayWhenReady(false);
            controlsBinding.ivPlayPause.setImageResource(R.drawable.ic_play_white_32dp);
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing here saves the play state for a player created after the view is rebuilt.
        releasePlayer();
    }

    /**
     * An inner class, so each clip reads the fragment's video fields and sets previewWidth and
     * previewHeight.
     */
    public final class VideoClip {
        public String path;
        // trimOperation: 0 when the whole clip is used, 2 when it is trimmed
        public int width, height, duration, rotation, trimOperation = 0;
        // 1 when the clip's size differs from the recording's
        public int needsRescale;
        /**
         * The clip's own trim slider, kept across selections.
         */
        public RangeSlider timeline;
        public ArrayList<Bitmap> thumbnails;
        public String title;
        public boolean isRecording;
        /**
         * Times in milliseconds; trimLength is trimEndValue - trimStartValue.
         */
        public int trimLength, trimStartValue, trimEndValue;
        public float aspectRatio;

        @SneakyThrows
        public VideoClip(String path, ArrayList<Bitmap> thumbnails, boolean isRecording) {
            this.path = path;
            this.thumbnails = thumbnails;
            this.isRecording = isRecording;
            // The recording clip copies the inherited video fields and sets the preview size, so
            // it needs no rescale.
            if (isRecording) {
                needsRescale = 0;
                width = previewWidth = videoWidth;
                height = previewHeight = videoHeight;
                duration = videoDuration;
                rotation = videoRotation;
            } else {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(path);
                    // A missing metadata key makes parseInt throw, and the retriever is still
                    // released by the finally block.
                    width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    duration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    rotation = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                } finally {
                    retriever.release();
                }
                // Like the recording's, a quarter-turned clip's stored size is swapped to the
                // displayed frame.
                if (rotation == 90 || rotation == 270) {
                    int storedWidth = width;
                    width = height;
                    height = storedWidth;
                }
                // With a 1080x1920 recording, a clip stored at 1920x1080 with rotation 90 becomes
                // 1080x1920 after the swap, so needsRescale is 0.
                if (width == previewWidth && height == previewHeight) {
                    needsRescale = 0;
                } else {
                    needsRescale = 1;
                }
            }
            // Float division after the rotation swap: 1080 by 1920 gives 0.5625.
            aspectRatio = 1.0f * width / height;
            File file = new File(path);
            String name = file.getName();
            // Trims the .mp4 suffix from the file name, if it is present
            this.title = name.endsWith(".mp4") ?
                    name.substring(0, name.length() - 4) : name;
            // Every clip starts untrimmed, with its range spanning 0 to duration.
            timeline = new RangeSlider(activity, thumbnails, duration);
            trimStartValue = 0;
            trimLength = trimEndValue = duration;
        }

        private long estimateOutputSize() {
            File file = new File(path);
            long length = file.length();
            // Scales the file size by the kept fraction, multiplying before dividing in long:
            // 200,000,000 bytes with 30000 of 60000 ms kept gives 100,000,000.
            long output = length * trimLength / duration;
            return output;
        }

        public void setTrimRange(int start, int end) {
            trimStartValue = start;
            trimEndValue = end;
            // A 60000 ms clip set to 5000..60000 gets length 55000 and operation 2; the full
            // 0..60000 range gives operation 0.
            trimLength = trimEndValue - trimStartValue;
            if (trimLength != duration) {
                trimOperation = 2;
            } else {
                trimOperation = 0;
            }
        }
    }
}
