// Stand-in for the app's MediaTranscoder (trim, merge, overlay, compress, crop, resize and rotate on
// the device's codecs). Each call starts one job on a background thread and returns its Future. The
// job reports its progress, writes its output as a byte copy of its (first) input and ends with
// onComplete; with onCancel when its Future is cancelled; with onError when the input can't be
// read. The callbacks run on the main looper, as the real engine's do.
package com.hecorat.screenrecorder.free.helpers.editor.trim.Method2;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import qb.EncoderConfig;

public class MediaTranscoder {

    public interface TranscodeCallback {
        void onProgress(double progress);

        void onCancel();

        void onComplete();

        void onError(Exception exception);
    }

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "transcoder");
        thread.setDaemon(true);
        return thread;
    });
    private static MediaTranscoder instance;

    /**
     * Length in µs of the outputs written here, since their bytes still carry the input's header.
     */
    private final Map<String, Long> outputLengths = new HashMap<>();

    public static synchronized MediaTranscoder getInstance() {
        if (instance == null) {
            instance = new MediaTranscoder();
        }
        return instance;
    }

    public Future<Void> trim(String inputPath, String outputPath, EncoderConfig config, long startUs,
                             long endUs, TranscodeCallback callback) {
        return start(inputPath, outputPath, 1, MediaTranscoderEngine.STEPS, callback);
    }

    /**
     * Progress is the merged length over totalDurationUs.
     */
    public Future<Void> merge(ArrayList<String> inputPaths, String outputPath, EncoderConfig config,
                              long totalDurationUs, int rotation, TranscodeCallback callback) {
        long lengthUs = 0;
        for (String inputPath : inputPaths) {
            lengthUs += lengthUs(inputPath);
        }
        return start(inputPaths.get(0), outputPath, (double) lengthUs / totalDurationUs,
                MediaTranscoderEngine.STEPS, callback);
    }

    public Future<Void> applyOverlay(String inputPath, String outputPath, Bitmap overlay, EncoderConfig config,
                                     TranscodeCallback callback) {
        return start(inputPath, outputPath, 1, MediaTranscoderEngine.STEPS, callback);
    }

    public Future<Void> compress(String inputPath, String outputPath, EncoderConfig config, int disHeight,
                                 int disWidth, TranscodeCallback callback) {
        return start(inputPath, outputPath, 1, MediaTranscoderEngine.STEPS, callback);
    }

    public Future<Void> crop(String inputPath, String outputPath, int[] start, int[] size, int[] disSize,
                             EncoderConfig config, TranscodeCallback callback) {
        return start(inputPath, outputPath, 1, MediaTranscoderEngine.STEPS, callback);
    }

    /**
     * Progress is the trimmed length over totalUs.
     */
    public Future<Void> trimWithDuration(String inputPath, String outputPath, EncoderConfig config, int startUs,
                                         int endUs, int totalUs, TranscodeCallback callback) {
        outputLengths.put(outputPath, (long) endUs - startUs);
        return start(inputPath, outputPath, (double) (endUs - startUs) / totalUs, MediaTranscoderEngine.STEPS,
                callback);
    }

    public Future<Void> resize(String inputPath, String outputPath, EncoderConfig config, int totalUs,
                               int width, int height, TranscodeCallback callback) {
        long lengthUs = lengthUs(inputPath);
        outputLengths.put(outputPath, lengthUs);
        return start(inputPath, outputPath, (double) lengthUs / totalUs, MediaTranscoderEngine.STEPS, callback);
    }

    public Future<Void> trimAndResize(String inputPath, String outputPath, EncoderConfig config, int startUs,
                                      int endUs, int totalUs, int width, int height, TranscodeCallback callback) {
        return trimWithDuration(inputPath, outputPath, config, startUs, endUs, totalUs, callback);
    }

    public Future<Void> rotate(String inputPath, String outputPath, int degree, TranscodeCallback callback) {
        return start(inputPath, outputPath, 1, MediaTranscoderEngine.STEPS, callback);
    }

    private long lengthUs(String path) {
        Long length = outputLengths.get(path);
        if (length != null) {
            return length;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            retriever.release();
            return duration == null ? 0 : Long.parseLong(duration) * 1000;
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    /**
     * Runs one job (shared by the engine stand-ins). The job lasts until its end is told on the
     * main looper, so a cancel before that still ends it; after a cancel only onCancel arrives.
     */
    public static Future<Void> start(String inputPath, String outputPath, double share, int steps,
                                     TranscodeCallback callback) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        FutureTask<Void>[] job = new FutureTask[1];
        job[0] = new FutureTask<Void>(() -> {
            Runnable end;
            try {
                MediaTranscoderEngine.transcode(inputPath, outputPath, share, steps,
                        progress -> post(mainHandler, job[0], () -> callback.onProgress(progress)));
                end = callback::onComplete;
            } catch (IOException e) {
                end = () -> callback.onError(e);
            }
            CountDownLatch told = new CountDownLatch(1);
            Runnable tell = end;
            post(mainHandler, job[0], () -> {
                tell.run();
                told.countDown();
            });
            try {
                told.await();
            } catch (InterruptedException e) {
                new File(outputPath).delete();
                throw e;
            }
            return null;
        }) {
            @Override
            protected void done() {
                if (isCancelled()) {
                    mainHandler.post(callback::onCancel);
                }
            }
        };
        EXECUTOR.execute(job[0]);
        return job[0];
    }

    private static void post(Handler mainHandler, Future<Void> job, Runnable call) {
        mainHandler.post(() -> {
            if (!job.isCancelled()) {
                call.run();
            }
        });
    }
}
