/*
 * Static helpers that change files on disk and then ask the media scanner to re-index the paths
 * they touched, plus intents that share or play a video. Each change follows the same order: act
 * on the File, report failure through Result or skip it, then scan.
 */
package com.hecorat.screenrecorder.free.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.hecorat.screenrecorder.free.activities.ExoVideoViewActivity;
import com.thisisdjmcee.free.R;

import java.io.File;
import java.util.List;

import model.VideoEntry;
import model.VideoItem;

/**
 * File and media-store work of the gallery and the editor.
 */
public class MediaUtils {

    /**
     * PENDING: the platform asks the user first and the answer comes back to HomeActivity under the
     * request code that was given. The gallery's own files need no consent, so they never get it.
     */
    public enum Result {
        SUCCESSFUL, FAILED, PENDING
    }

    /**
     * Adds an export to the media store. A path whose file is gone is dropped from it instead.
     */
    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    public static Result renameVideo(Context context, VideoItem video, String newName) {
        File file = new File(video.getPath());
        // The new name stays in the same directory; for example, /a/b/x.mp4 renamed to y.mp4
        // becomes /a/b/y.mp4.
        File renamed = new File(file.getParent(), newName);
        if (!file.renameTo(renamed)) {
            return Result.FAILED;
        }
        // Both paths are scanned, the old one so the store drops it and the new one so it appears.
        scanFile(context, file.getPath());
        scanFile(context, renamed.getPath());
        return Result.SUCCESSFUL;
    }

    public static void deleteVideo(Context context, String path) {
        new File(path).delete();
        scanFile(context, path);
    }

    /**
     * The gallery's videos are the app's own files, which need no consent to delete, so this never
     * answers PENDING.
     */
    public static Result deleteVideo(Activity activity, Uri uri, int requestCode) {
        // Treats the URI's path as a file path. A file that is missing or cannot be removed gives
        // FAILED, and no scan runs.
        if (!new File(uri.getPath()).delete()) {
            return Result.FAILED;
        }
        scanFile(activity, uri.getPath());
        return Result.SUCCESSFUL;
    }

    /**
     * Deletes the selected files, adds each deleted entry to deletedVideos and drains the selection
     * (a file that could not be deleted leaves it too).
     */
    public static void deleteVideos(Activity activity, List<VideoEntry> selected, List<VideoEntry> deletedVideos,
                                    int requestCode) {
        for (VideoEntry video : selected) {
            // Only entries whose file was removed are scanned and recorded; the others are passed
            // over without a report.
            if (new File(video.getUri().getPath()).delete()) {
                scanFile(activity, video.getUri().getPath());
                deletedVideos.add(video);
            }
        }
        // The list is cleared after the loop rather than during it, because removing from a list
        // while a for-each walks it throws ConcurrentModificationException.
        selected.clear();
    }

    public static void shareVideo(Activity activity, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity,
                activity.getPackageName() + ".fileprovider", new File(path)));
        // This lets the chosen app read the content URI without holding a storage permission
        // itself.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.gallery_share_video)));
    }

    public static void playVideo(Activity activity, String path, int from) {
        Intent intent = new Intent(activity, ExoVideoViewActivity.class);
        intent.putExtra("file path", path);
        activity.startActivity(intent);
    }
}
