// Stand-in for the app's transcoding engine (MediaTranscoderEngine), which decodes, edits and
// re-encodes a video on the device's codecs. This host has none: a job reports its progress in
// steps over one second of the system clock (uptime) and writes its output as a byte copy of its
// input.
package com.hecorat.screenrecorder.free.helpers.editor.trim.Method2;

import android.os.SystemClock;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class MediaTranscoderEngine {

    public enum EditFunction {
        ADD_STICKER, GIF
    }

    public interface ProgressCallback {
        void onProgress(double progress);
    }

    static final long JOB_MILLIS = 1000;
    static final int STEPS = 20;

    private String inputPath;
    private ProgressCallback progressCallback;

    public void setDataSource(String inputPath) {
        this.inputPath = inputPath;
    }

    public void setProgressCallback(ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    /**
     * Blocks until the output is written. The function is the edit a real engine would draw.
     */
    public void transcodeVideo(String outputPath, EditFunction function) throws IOException, InterruptedException {
        transcode(inputPath, outputPath, 1, STEPS, progressCallback);
    }

    /**
     * Progress runs up to share (a job of a chain reports its part of the whole). IOException when
     * the input can't be read; InterruptedException when the job is cancelled, its output removed.
     */
    static void transcode(String inputPath, String outputPath, double share, int steps,
                          ProgressCallback callback) throws IOException, InterruptedException {
        File input = new File(inputPath);
        if (!input.canRead()) {
            throw new FileNotFoundException("Can't read " + inputPath);
        }
        File output = new File(outputPath);
        long start = SystemClock.uptimeMillis();
        try {
            for (int step = 1; step <= steps; step++) {
                long wait;
                while ((wait = start + JOB_MILLIS * step / steps - SystemClock.uptimeMillis()) > 0) {
                    Thread.sleep(Math.min(wait, 10));
                }
                callback.onProgress(share * step / steps);
            }
            Files.copy(input.toPath(), output.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (InterruptedException e) {
            output.delete();
            throw e;
        }
    }
}
