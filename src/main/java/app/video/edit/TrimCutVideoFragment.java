/*
 * Edits the current video in two modes taken from the id argument: mode 1 keeps one range (trim),
 * mode 2 removes several ranges (cut). Each range is a part stored as a pair in startPositions and
 * endPositions at index selectedPart, and is set through a RangeSlider or a TimeInputDialog;
 * onClick turns the parts into presenter calls after a storage estimate passes. The ExoPlayer
 * preview is built in onStart and released in onStop, its position carried over in the resume
 * fields. The presenter reports back through deliver, which keeps a valid output, deletes an
 * invalid one, or reports failure.
 */
package app.video.edit;

import android.content.Intent;
import android.graphics.Paint;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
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
import com.hecorat.screenrecorder.free.activities.VideoEditActivity;
import com.hecorat.screenrecorder.free.utils.MediaUtils;
import com.hecorat.screenrecorder.free.widget.RangeSlider;
import com.thisisdjmcee.free.R;

import java.io.File;
import java.util.ArrayList;

import lombok.SneakyThrows;

import compat.ColorResolver;

import databinding.ControlPanelBinding;
import databinding.FragmentTrimCutVideoBinding;

import dialog.TimeInputDialog;

import com.google.android.exoplayer2.source.MediaSource;

import util.AspectLayoutUtils;
import sc.FileSizeFormatter;
import utils.TimeFormatter;
import sc.ToastUtils;
import util.MediaSourceFactory;

import video.editor.VideoEditorPresenter;

public class TrimCutVideoFragment extends BaseEditFragment implements RangeSlider.RangeChangeListener,
        TimeInputDialog.TimeInputDialogListener, VideoEditActivity.TrimRangeResetListener, View.OnClickListener,
        VideoEditorPresenter.PathCallback {

    /**
     * Start and end times in ms of each part; in cut mode, indices below selectedPart are
     * committed ranges to remove and selectedPart is the range being edited. Capacity is 100
     * parts, guarded in the btn_select_cut case.
     */
    private final int[] startPositions = new int[100];
    private final int[] endPositions = new int[100];
    /**
     * Only the slider for the current mode sits in the layout; addSlider replaces it whenever the
     * editor is rebuilt.
     */
    private RangeSlider cutSlider;
    private RangeSlider trimSlider;
    /**
     * Index of the part being edited; in cut mode it also equals the number of committed parts.
     */
    private int selectedPart = 0;
    /**
     * 1 trims and 2 cuts; addSlider and the slider branches treat any value other than 1 as cut.
     */
    private int editMode = 1;
    /**
     * Source size in bytes, set in setupListeners.
     */
    private long fileSize;
    private FragmentTrimCutVideoBinding binding;
    private ControlPanelBinding playerBinding;
    private SimpleExoPlayer player;
    /**
     * Whether a slider already sits in sliderContainer, so addSlider clears it before adding
     * another.
     */
    private boolean sliderAdded = false;
    private int resumeWindow = 0;
    private long resumePosition = 0;
    private boolean playWhenReady = true;

    /**
     * The id argument becomes editMode in onCreateView.
     */
    public static TrimCutVideoFragment newInstance(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        TrimCutVideoFragment trimCutVideoFragment = new TrimCutVideoFragment();
        trimCutVideoFragment.setArguments(bundle);
        return trimCutVideoFragment;
    }

    /**
     * Replaces the slider with a fresh one for the mode, so a rebuild discards the previous
     * slider's range and parts.
     */
    private void addSlider(int editMode) {
        if (sliderAdded) {
            binding.sliderContainer.removeAllViews();
        }
        if (editMode == 1) {
            trimSlider = new RangeSlider(activity);
            binding.sliderContainer.addView(trimSlider);
        } else {
            cutSlider = new RangeSlider(activity);
            binding.sliderContainer.addView(cutSlider);
        }
        sliderAdded = true;
    }

    /**
     * Estimates output megabytes from the share of the duration kept plus a 50 MB margin, and
     * shows a warning when free space is below it. Example: a 209715200-byte (200 MB) file with
     * 30000 of 60000 ms kept gives 200 * 0.5 + 50 = 150. Cut mode doubles this to 300 for internal
     * storage but halves it back to 150 when the preference selects other storage.
     */
    private boolean hasEnoughStorageForLength(float distance) {
        long fileSize = (long) ((this.fileSize * distance / videoDuration / 1048576F) + 50);
        if (editMode == 2) fileSize *= 2;
        // The preference defaults to true, so internal storage is checked unless the user has
        // turned it off.
        boolean useInternal = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(getActivity().getString(R.string.pref_use_internal_storage), true);
        if (!useInternal) {
            long availableStorage = FileSizeFormatter.getAvailableStorage(activity);
            if (editMode == 2) fileSize = fileSize / 2;
            if (availableStorage < fileSize) {
                showStorageWarning((int) availableStorage, (int) fileSize, 1);
                return false;
            }
        } else {
            long availableInternalStorage = FileSizeFormatter.getAvailableInternalStorage();
            if (availableInternalStorage < fileSize) {
                showStorageWarning((int) availableInternalStorage, (int) fileSize, 0);
                return false;
            }
        }
        return true;
    }

    /**
     * Creates a player only if none exists, attaches it to the player view and applies the window,
     * position and play state saved by releasePlayer before preparing videoPath.
     */
    private void preparePlayer() {
        if (player == null) {
            player = ExoPlayerFactory.newSimpleInstance(AzRecorderApp.getInstance().getApplicationContext());
            binding.playerView.setPlayer(player);
            player.setPlayWhenReady(playWhenReady);
            player.addListener(new PlayerStateListener());
            player.seekTo(resumeWindow, resumePosition);
            MediaSource mediaSource = MediaSourceFactory.create(Uri.parse(videoPath));
            player.prepare(mediaSource);
        }
    }

    /**
     * Rebuilds the editor for editMode: a new slider, the matching control row, and part 0
     * covering the whole video. In cut mode the cut and undo buttons start disabled because
     * nothing is committed yet. Other mode values still get a slider but leave both rows'
     * visibility unchanged.
     */
    private void resetEditor() {
        addSlider(editMode);
        if (editMode == 1) {
            binding.cutLayout.setVisibility(View.INVISIBLE);
            binding.trimLayout.setVisibility(View.VISIBLE);
        } else if (editMode == 2) {
            binding.cutLayout.setVisibility(View.VISIBLE);
            binding.trimLayout.setVisibility(View.INVISIBLE);
            setControlsEnabled(false);
        }
        selectedPart = 0;
        startPositions[0] = 0;
        endPositions[0] = videoDuration;
        updateTimeLabels();
    }

    /**
     * Treats the output as a video when either the width or the height metadata is present; any
     * failure to open or read it counts as invalid. The retriever is released on every path.
     */
    @SneakyThrows
    private boolean isVideoValid(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            return width != null || height != null;
        } catch (Exception e) {
            return false;
        } finally {
            retriever.release();
        }
    }

    /**
     * Sends a broadcast with the action grant_permission_storage and no extras; path and uri are
     * not put into the intent.
     */
    private void notifyStorageGranted(String path, Uri uri) {
        Intent intent = new Intent("grant_permission_storage");
        activity.sendBroadcast(intent);
    }

    /**
     * Static hook that forwards a finished media scan to this fragment's broadcast.
     */
    public static void handleScanCompleted(TrimCutVideoFragment fragment, String path, Uri uri) {
        fragment.notifyStorageGranted(path, uri);
    }

    /**
     * Saves position, window and play state before releasing so preparePlayer can resume from
     * them; does nothing when no player exists.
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
     * Returns the editor to an unedited state after a trim or cut request: part 0 again, the
     * slider spanning the whole video, the player paused at 0 and hasChanges cleared. Trim mode
     * also resets part 0 to the full range and refreshes the labels; cut mode gives the slider a
     * part count of 0 and disables the cut controls.
     */
    private void resetSelection() {
        selectedPart = 0;
        if (editMode == 1) {
            startPositions[0] = 0;
            endPositions[0] = videoDuration;
            trimSlider.setRange(0, videoDuration);
            updateTimeLabels();
        } else {
            setControlsEnabled(false);
            cutSlider.setPartCount(selectedPart);
            cutSlider.setRange(0, videoDuration);
        }
        player.setPlayWhenReady(false);
        player.seekTo(0);
        activity.hasChanges = false;
    }

    /**
     * Enables or disables the cut and undo buttons together and colours their text white or grey
     * to match.
     */
    private void setControlsEnabled(boolean enabled) {
        binding.btnCut.setEnabled(enabled);
        binding.ivUndo.setEnabled(enabled);
        final int colorRes = enabled ? R.color.white : R.color.grey;
        final int color = ColorResolver.getColor(activity, colorRes);
        binding.btnCut.setTextColor(color);
        binding.ivUndo.setTextColor(color);
    }

    /**
     * Shows start, end and length of the current part; selectedPart must be a valid index.
     */
    private void updateTimeLabels() {
        int startPosition = startPositions[selectedPart];
        int endPosition = endPositions[selectedPart];
        binding.tvSelectedStart.setText(TimeFormatter.format(startPosition));
        binding.tvSelectedEnd.setText(TimeFormatter.format(endPosition));
        binding.tvSelectedDuration.setText(TimeFormatter.formatDuration(endPosition - startPosition));
    }

    /**
     * Wires the position bar, the start and end labels, the action buttons and play/pause, sets
     * the bar range to the video length, and seeds part 0 as the whole video. The bar seeks only
     * on user drags, so the setProgress calls from updatePlaybackProgress don't seek the player.
     */
    private void setupListeners() {
        playerBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                playerBinding.tvCurrentTime.setText(TimeFormatter.format(progress));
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
        // Underlined to mark the labels as tappable; a tap opens a TimeInputDialog in onClick.
        binding.tvSelectedStart.setPaintFlags(binding.tvSelectedStart.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.tvSelectedStart.setOnClickListener(this);
        binding.tvSelectedEnd.setPaintFlags(binding.tvSelectedEnd.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.tvSelectedEnd.setOnClickListener(this);
        binding.btnSelectCut.setOnClickListener(this);
        binding.btnTrim.setOnClickListener(this);
        binding.btnCut.setOnClickListener(this);
        binding.ivUndo.setOnClickListener(this);
        playerBinding.ivPlayPause.setOnClickListener(this);
        playerBinding.tvDuration.setText(TimeFormatter.format(videoDuration));
        playerBinding.seekBar.setMax(videoDuration);

        // Size in bytes, used by hasEnoughStorageForLength to scale the estimate.
        fileSize = new File(videoPath).length();
        startPositions[0] = 0;
        endPositions[0] = videoDuration;
        updateTimeLabels();
        binding.videoLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // once laid out, fit the player to the video's aspect ratio
                binding.videoLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                AspectLayoutUtils.applyAspectRatio(videoWidth * 1f / videoHeight, binding.playerView, false);
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The mode is read first because resetEditor depends on it, and initVideoInfo must fill
        // the video fields before setupListeners reads videoPath and videoDuration.
        editMode = getArguments().getInt("id");
        initVideoInfo();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_trim_cut_video, container, false);
        playerBinding = binding.controlPanel;

        setupListeners();
        resetEditor();

        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only; the player itself is released in onStop.
        if (player != null) {
            player.setPlayWhenReady(false);
            playerBinding.ivPlayPause.setImageResource(R.drawable.ic_play_white_32dp);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        preparePlayer();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The player is released on every stop and rebuilt in onStart from the saved position.
        releasePlayer();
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
     * Switches mode and rebuilds the editor, discarding all parts; values other than 1 and 2 are
     * ignored.
     */
    public void setEditModeAndReset(int editMode) {
        switch (editMode) {
            case 1:
                this.editMode = 1;
                resetEditor();
                break;
            case 2:
                this.editMode = 2;
                resetEditor();
                break;
        }
    }

    @Override
    public void onRangeChanged(int start, int end, boolean fromStart) {
        int toTime;
        if (fromStart) {
            toTime = start;
        } else {
            toTime = end;
        }
        playerBinding.seekBar.setProgress(toTime);
        player.seekTo(toTime);
        startPositions[selectedPart] = start;
        endPositions[selectedPart] = end;
        updateTimeLabels();
        activity.hasChanges = true;
    }

    @Override
    public void onRangePositionChanged(int time, boolean fromStart) {
        if (fromStart) {
            startPositions[selectedPart] = time;
        } else {
            endPositions[selectedPart] = time;
        }
        updateTimeLabels();
        int start = startPositions[selectedPart];
        int end = endPositions[selectedPart];
        if (editMode == 1) {
            trimSlider.setRange(start, end);
        } else {
            cutSlider.setRange(start, end);
        }
        player.seekTo(time);
    }

    @Override
    public void onTrimRangeReset() {
        if (editMode == 1) {
            trimSlider.reset();
        } else {
            cutSlider.reset();
        }
    }

    @Override
    public void deliver(String outPath) {
        if (outPath == null) {
            ToastUtils.show(activity, R.string.toast_export_failed);
        } else if (isVideoValid(outPath)) {
            MediaUtils.scanFile(activity, outPath);
            MediaScannerConnection.scanFile(activity, new String[]{outPath}, null, new TrimMediaScanListener(this));
        } else {
            MediaUtils.deleteVideo(activity, outPath);
            ToastUtils.show(activity, R.string.toast_can_not_create_too_small_video);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_selected_start:
                // The start may be chosen between 0 and the current part's end.
                TimeInputDialog.newInstance(0, endPositions[selectedPart], true)
                        .show(getFragmentManager(), "");
                break;
            case R.id.tv_selected_end:
                // The end may be chosen between the current part's start and the video's end.
                TimeInputDialog.newInstance(startPositions[selectedPart], videoDuration, false)
                        .show(getFragmentManager(), "");
                break;
            case R.id.btn_trim:
                int startTime = startPositions[selectedPart];
                int endTime = endPositions[selectedPart];
                // Trim keeps only the current part, so the estimate uses its length.
                if (!hasEnoughStorageForLength(endTime - startTime)) return;
                VideoEditorPresenter presenter = activity.getEditorPresenter();
                presenter.setPathCallback(this);
                presenter.trimVideo(videoPath, startTime, endTime);
                // The selection is reset as soon as the request is sent, not when deliver reports
                // the result.
                resetSelection();
                Bundle bundle = new Bundle();
                bundle.putString("edit_action", "trim");
                FirebaseAnalytics.getInstance(getActivity()).logEvent("edit_video", bundle);
                break;
            case R.id.btn_cut:
                // Builds the ranges to keep as the gaps around the committed parts (indices below
                // selectedPart); the part being edited is left out. Example, 60000 ms video with
                // committed parts 10000-20000 and 30000-40000: starts [0, 20000, 40000], ends
                // [10000, 30000, 60000], so 0-10000, 20000-30000 and 40000-60000 are kept, 40000
                // ms in all.
                final ArrayList<Integer> startTimeList = new ArrayList<>();
                final ArrayList<Integer> endTimeList = new ArrayList<>();
                int listSize;
                startTimeList.add(0);
                for (int i = 0; i < selectedPart; i++) {
                    endTimeList.add(startPositions[i]);
                    startTimeList.add(endPositions[i]);
                }

                endTimeList.add(videoDuration);

                listSize = startTimeList.size();

                // sort startTimeList, endTimeList in ascending order
                for (int i = 0; i < listSize - 1; i++) {
                    for (int j = i + 1; j < listSize; j++) {
                        if (startTimeList.get(j) < startTimeList.get(i)) {
                            int number = startTimeList.get(j);
                            int number1 = startTimeList.get(i);
                            // j is removed before i because j > i, so index i still refers to the
                            // same element; inserting at i and then at j puts the two values back
                            // swapped.
                            startTimeList.remove(j);
                            startTimeList.remove(i);
                            startTimeList.add(i, number);
                            startTimeList.add(j, number1);
                        }
                        if (endTimeList.get(j) < endTimeList.get(i)) {
                            int number = endTimeList.get(j);
                            int number1 = endTimeList.get(i);
                            endTimeList.remove(j);
                            endTimeList.remove(i);
                            endTimeList.add(i, number);
                            endTimeList.add(j, number1);
                        }
                    }
                }

                float totalDistance = 0;
                for (int i = 0; i < listSize; i++) {
                    // if range length equals to 0 then remove it from list
                    if (startTimeList.get(i).equals(endTimeList.get(i))) {
                        startTimeList.remove(i);
                        endTimeList.remove(i);
                        // Steps back so the element that shifted into slot i is checked as well.
                        i--;
                        listSize--;
                    } else {
                        totalDistance += endTimeList.get(i) - startTimeList.get(i);
                    }
                }

                // check if totalDistance == 0 then don't start cutting
                if (totalDistance == 0) {
                    ToastUtils.show(activity, R.string.toast_can_not_create_too_small_video);
                    return;
                }

                // In cut mode the estimate covers the total kept length, doubled for internal
                // storage.
                if (!hasEnoughStorageForLength(totalDistance)) return;
                VideoEditorPresenter presenter1 = activity.getEditorPresenter();
                presenter1.setPathCallback(this);
                presenter1.trimMultipleSegments(videoPath, startTimeList, endTimeList);
                resetSelection();
                Bundle bundle1 = new Bundle();
                bundle1.putString("edit_action", "cut_mid");
                FirebaseAnalytics.getInstance(getActivity()).logEvent("edit_video", bundle1);
                break;
            case R.id.iv_play_pause:
                // When paused exactly at the slider's end, playback restarts from its start; at
                // any other position it resumes where it is.
                if (!player.getPlayWhenReady()) {
                    int start, end;
                    if (editMode == 1) {
                        start = trimSlider.getMin();
                        end = trimSlider.getMax();
                    } else {
                        start = cutSlider.getMin();
                        end = cutSlider.getMax();
                    }
                    // already reached the end position, get back to start position then start again
                    if (player.getCurrentPosition() == end) {
                        player.seekTo(start);
                    }
                    player.setPlayWhenReady(true);
                    playerBinding.ivPlayPause.setImageResource(R.drawable.ic_pause_white_32dp);
                } else {
                    player.setPlayWhenReady(false);
                    playerBinding.ivPlayPause.setImageResource(R.drawable.ic_play_white_32dp);
                }
                break;
            case R.id.iv_undo:
                // Steps back to the previous part, making it editable again, and redraws the
                // slider's committed parts with the shorter count. Reaching part 0 means nothing
                // is committed, so the cut and undo controls are disabled and hasChanges is
                // cleared.
                selectedPart--;
                cutSlider.setParts(startPositions, endPositions, selectedPart);
                cutSlider.setRange(startPositions[selectedPart], endPositions[selectedPart]);
                updateTimeLabels();
                if (selectedPart <= 0) {
                    selectedPart = 0;
                    setControlsEnabled(false);
                    activity.hasChanges = false;
                }
                break;
            case R.id.btn_select_cut:
                // The arrays have no slot past the last part.
                if (selectedPart == startPositions.length - 1) break;
                // Commits the current part by moving past it; the new part starts as the whole
                // video.
                selectedPart++;
                startPositions[selectedPart] = 0;
                endPositions[selectedPart] = videoDuration;
                cutSlider.setParts(startPositions, endPositions, selectedPart);
                cutSlider.setRange(startPositions[selectedPart], endPositions[selectedPart]);
                updateTimeLabels();
                if (selectedPart > 0) {
                    setControlsEnabled(true);
                }
                // The hint toast appears only on the first commit.
                if (selectedPart == 1) {
                    ToastUtils.show(activity, R.string.toast_cut_video_parts);
                }
                activity.hasChanges = true;
                break;
        }

    }

    /**
     * When playback ends while playing, rewinds to 0 and pauses so the next press of play starts
     * from the beginning.
     */
    private class PlayerStateListener extends Player.DefaultEventListener {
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
}
