package com.hecorat.screenrecorder.free.activities;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.hecorat.screenrecorder.free.AzRecorderApp;
import com.hecorat.screenrecorder.free.fragments.editor.MenuLayoutFragment;
import com.hecorat.screenrecorder.free.ui.bubble.GlobalBubbleManager;
import com.thisisdjmcee.free.R;

import java.util.ArrayList;

import app.video.edit.AddBackgroundFragment;
import app.video.edit.AudioEditDialog;
import app.video.edit.CompressVideoFragment;
import app.video.edit.CropVideoFragment;
import app.video.edit.MergeVideosFragment;
import app.video.edit.RotateVideoFragment;
import app.video.edit.StickerEditFragment;
import app.video.edit.TrimCutVideoFragment;
import helpers.LicenseHelper;
import sc.ToastUtils;
import task.ThumbnailLoaderTask;
import util.AspectLayoutUtils;
import video.editor.VideoEditorPresenter;

/**
 * The video editor, opened with the video's path as its data. It reads the video's size, duration
 * and rotation, shows the tool list and swaps in the chosen edit screen; the Save item exports
 * the screen's changes.
 */
public class VideoEditActivity extends Activity {

    /**
     * Told when the video's timeline thumbnails are ready, so the shown screen redraws its slider.
     */
    public interface TrimRangeResetListener {
        void onTrimRangeReset();
    }

    LicenseHelper licenseHelper;
    GlobalBubbleManager globalBubbleManager;

    public String videoPath;
    public int videoWidth, videoHeight;
    /**
     * In milliseconds.
     */
    public int duration;
    private int videoRotation;

    /**
     * Shown by an edit screen once it has something to save.
     */
    public MenuItem saveMenuItem;
    public boolean hasChanges;
    public int thumbnailWidth, thumbnailHeight;

    private VideoEditorPresenter editorPresenter;
    private ArrayList<Bitmap> backgrounds;
    private final ArrayList<Bitmap> thumbnails = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AzRecorderApp.getAppComponent().injectVideoEdit(this);
        videoPath = getIntent().getDataString();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            videoWidth = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            videoHeight = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            duration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            videoRotation = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            retriever.release();
        } catch (Exception e) {
            // Not a readable video: nothing can be edited.
            ToastUtils.show(this, R.string.toast_error_get_file);
            finish();
            return;
        }
        // The tools work on the frame as displayed, so a quarter-turned video's stored size is swapped.
        if (videoRotation == 90 || videoRotation == 270) {
            int storedWidth = videoWidth;
            videoWidth = videoHeight;
            videoHeight = storedWidth;
        }
        setContentView(R.layout.activity_video_edit);
        editorPresenter = new VideoEditorPresenter(this);

        // Timeline thumbnails 48 dp high, in the video's shape.
        thumbnailHeight = AspectLayoutUtils.dpToPx(this, 48);
        thumbnailWidth = thumbnailHeight * videoWidth / videoHeight;
        new ThumbnailLoaderTask(thumbnailWidth, thumbnailHeight) {
            @Override
            public void onThumbnailsLoaded(ArrayList<Bitmap> list) {
                thumbnails.addAll(list);
                Fragment shown = getFragmentManager().findFragmentById(R.id.edit_fragment_container);
                if (shown instanceof TrimRangeResetListener) {
                    ((TrimRangeResetListener) shown).onTrimRangeReset();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, videoPath);

        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.edit_fragment_container, new MenuLayoutFragment())
                    .commit();
        }
    }

    /**
     * Back from an edit screen returns to the tool list, leaving its changes unsaved.
     */
    @Override
    public void onBackPressed() {
        if (getFragmentManager().popBackStackImmediate()) {
            hasChanges = false;
            saveMenuItem.setVisible(false);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_video_edit, menu);
        saveMenuItem = menu.findItem(R.id.action_save);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_save) {
            return super.onOptionsItemSelected(item);
        }
        Fragment shown = getFragmentManager().findFragmentById(R.id.edit_fragment_container);
        if (shown instanceof MergeVideosFragment) {
            ((MergeVideosFragment) shown).exportVideo();
        } else if (shown instanceof RotateVideoFragment) {
            ((RotateVideoFragment) shown).exportVideo();
        } else if (shown instanceof StickerEditFragment) {
            ((StickerEditFragment) shown).exportVideo();
        }
        return true;
    }

    /**
     * Opens the tool named by the given string resource, one of MenuLayoutFragment's.
     */
    public void openTool(int toolName) {
        Fragment fragment;
        switch (toolName) {
            case R.string.editor_tool_trim:
                fragment = TrimCutVideoFragment.newInstance(1);
                break;
            case R.string.editor_tool_cut:
                fragment = TrimCutVideoFragment.newInstance(2);
                break;
            case R.string.editor_tool_merge:
                fragment = new MergeVideosFragment();
                break;
            case R.string.editor_tool_crop:
                fragment = new CropVideoFragment();
                break;
            case R.string.editor_tool_rotate:
                fragment = new RotateVideoFragment();
                break;
            case R.string.editor_tool_compress:
                fragment = new CompressVideoFragment();
                break;
            case R.string.editor_tool_sticker:
                fragment = new StickerEditFragment();
                break;
            case R.string.editor_tool_background:
                fragment = new AddBackgroundFragment();
                break;
            default:
                AudioEditDialog.show(this);
                return;
        }
        getFragmentManager().beginTransaction()
                .replace(R.id.edit_fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    public VideoEditorPresenter getEditorPresenter() {
        return editorPresenter;
    }

    public int getVideoRotation() {
        return videoRotation;
    }

    /**
     * The background images taken from the video, or null before AddBackgroundFragment has
     * loaded them.
     */
    public ArrayList<Bitmap> getBackgrounds() {
        return backgrounds;
    }

    public void setBackgrounds(ArrayList<Bitmap> backgrounds) {
        this.backgrounds = backgrounds;
    }

    /**
     * The video's timeline thumbnails; empty until they are loaded.
     */
    public ArrayList<Bitmap> getThumbnails() {
        return thumbnails;
    }
}
