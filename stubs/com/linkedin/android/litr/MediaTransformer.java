// Stand-in for LiTr's MediaTransformer. A job (either transform) runs on a background thread, as
// the stand-in MediaTranscoder's do: it calls onStarted, reports its progress as many times as its
// granularity says, writes the output as a byte copy of its (first) source and ends with
// onCompleted; with onCancelled after cancel(id) or release(); with onError when the source can't
// be read. The listener is called on the main looper.
package com.linkedin.android.litr;

import android.content.Context;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.hecorat.screenrecorder.free.helpers.editor.trim.Method2.MediaTranscoder;
import com.linkedin.android.litr.io.MediaExtractorMediaSource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

public class MediaTransformer {
    public static final int GRANULARITY_DEFAULT = 100;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Future<Void>> jobs = new HashMap<>();

    public MediaTransformer(Context context) {
    }

    public void transform(String id, Uri inputUri, String outputPath, MediaFormat videoFormat, MediaFormat audioFormat,
                          TransformationListener listener, TransformationOptions options) {
        // Only the URI's path is used, so content URIs fail here where LiTr opens them through the
        // context; the target formats are not applied.
        start(id, inputUri.getPath(), outputPath, listener, options.granularity);
    }

    /**
     * The first track's source must be a MediaExtractorMediaSource, whose file is the one copied.
     */
    public void transform(String id, List<TrackTransform> tracks, TransformationListener listener, int granularity) {
        // Any other MediaSource type throws ClassCastException here, though LiTr accepts any
        // MediaSource.
        start(id, ((MediaExtractorMediaSource) tracks.get(0).getMediaSource()).getPath(),
                tracks.get(0).getMediaTarget().getOutputFilePath(), listener, granularity);
    }

    /**
     * Ends the running job of that id, which reports onCancelled.
     */
    public void cancel(String id) {
        Future<Void> job = jobs.remove(id);
        if (job != null) {
            job.cancel(true);
        }
    }

    /**
     * Ends every running job; the stand-in takes new jobs afterwards.
     */
    public void release() {
        for (Future<Void> job : jobs.values()) {
            job.cancel(true);
        }
        jobs.clear();
    }

    private void start(String id, String inputPath, String outputPath, TransformationListener listener,
                       int granularity) {
        mainHandler.post(() -> listener.onStarted(id));
        jobs.put(id, MediaTranscoder.start(inputPath, outputPath, 1, granularity,
                new MediaTranscoder.TranscodeCallback() {
                    @Override
                    public void onProgress(double progress) {
                        listener.onProgress(id, (float) progress);
                    }

                    @Override
                    public void onCancel() {
                        listener.onCancelled(id, null);
                    }

                    @Override
                    public void onComplete() {
                        jobs.remove(id);
                        listener.onCompleted(id, null);
                    }

                    @Override
                    public void onError(Exception exception) {
                        jobs.remove(id);
                        listener.onError(id, exception, null);
                    }
                }));
    }
}
