package com.hecorat.screenrecorder.free.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.hecorat.screenrecorder.free.activities.ExoVideoViewActivity;
import com.thisisdjmcee.free.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.VideoEntry;
import model.VideoItem;

/**
 * File and media-store work of the gallery and the editor.
 */
public class MediaUtils {

    /**
     * PENDING: the platform asks the user first and the answer comes back to the activity's
     * onActivityResult under the request code that was given.
     */
    public enum Result {
        SUCCESSFUL, FAILED, PENDING
    }

    /**
     * Adds an export to the media store. A path whose file is gone is dropped from it instead.
     */
    public static void f(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    public static Result renameVideo(Context context, VideoItem video, String newName) {
        File file = new File(video.getPath());
        File renamed = new File(file.getParent(), newName);
        if (!file.renameTo(renamed)) {
            return Result.FAILED;
        }
        f(context, file.getPath());
        f(context, renamed.getPath());
        return Result.SUCCESSFUL;
    }

    public static void deleteVideo(Context context, String path) {
        new File(path).delete();
        f(context, path);
    }

    public static Result deleteVideo(Activity activity, Uri uri, int requestCode) {
        if (needsConsent(uri)) {
            askToDelete(activity, Collections.singletonList(uri), requestCode);
            return Result.PENDING;
        }
        if (!new File(uri.getPath()).delete()) {
            return Result.FAILED;
        }
        f(activity, uri.getPath());
        return Result.SUCCESSFUL;
    }

    /**
     * Deletes the selected files and adds each deleted entry to deletedVideos. Afterwards selected
     * holds only the entries that wait for the user's consent (asked under requestCode).
     */
    public static void deleteVideos(Activity activity, List<VideoEntry> selected, List<VideoEntry> deletedVideos,
                                    int requestCode) {
        List<VideoEntry> pending = new ArrayList<>();
        List<Uri> pendingUris = new ArrayList<>();
        for (VideoEntry video : selected) {
            Uri uri = video.getUri();
            if (needsConsent(uri)) {
                pending.add(video);
                pendingUris.add(uri);
            } else if (new File(uri.getPath()).delete()) {
                f(activity, uri.getPath());
                deletedVideos.add(video);
            }
        }
        selected.retainAll(pending);
        if (!pendingUris.isEmpty()) {
            askToDelete(activity, pendingUris, requestCode);
        }
    }

    public static void shareVideo(Activity activity, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.gallery_share_video)));
    }

    public static void playVideo(Activity activity, String path, int from) {
        Intent intent = new Intent(activity, ExoVideoViewActivity.class);
        intent.putExtra("file path", path);
        activity.startActivity(intent);
    }

    /**
     * Since Android 11 a media-store item of another app is deleted only after the user agrees.
     */
    private static boolean needsConsent(Uri uri) {
        return "content".equals(uri.getScheme()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    private static void askToDelete(Activity activity, List<Uri> uris, int requestCode) {
        PendingIntent request = MediaStore.createDeleteRequest(activity.getContentResolver(), uris);
        try {
            activity.startIntentSenderForResult(request.getIntentSender(), requestCode, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            throw new RuntimeException(e);
        }
    }
}
