/*
 * Holds the inputs of one edit: the paths, an edit function and options set through setters before
 * transcode runs. transcode builds a new MediaTranscoderEngine on every call, feeds it the input
 * path and progress callback, writes the output and only then notifies the listener.
 */
package nb;

import com.hecorat.screenrecorder.free.helpers.editor.trim.Method2.MediaTranscoderEngine;

import java.io.IOException;

/**
 * One edit of a video into an output file, run by a TranscodeTask through MediaTranscoderEngine.
 * Its listener is told the path of the file it wrote.
 */
public class TranscodeRequest {

    public interface RequestListener {
        void onOutputWritten(String outputPath);
    }

    /**
     * Package-private and final, so code in package nb can read both paths and neither changes
     * after construction.
     */
    final String inputPath;
    final String outputPath;
    private MediaTranscoderEngine.EditFunction editFunction;
    /**
     * Kept as given; the array is not copied, so later changes made by the caller show here.
     */
    private int[] size;
    private int trimStart;
    private int trimEnd;
    private int encodingThreads;
    private int speed;
    private int gifSize;
    private RequestListener listener;

    public TranscodeRequest(String inputPath, String outputPath) {
        this.inputPath = inputPath;
        this.outputPath = outputPath;
    }

    public void setEditFunction(MediaTranscoderEngine.EditFunction editFunction) {
        this.editFunction = editFunction;
    }

    public void setSize(int[] size) {
        this.size = size;
    }

    public void setTrimRange(int trimStart, int trimEnd) {
        this.trimStart = trimStart;
        this.trimEnd = trimEnd;
    }

    public void setGifOptions(int encodingThreads, int speed, int gifSize) {
        this.encodingThreads = encodingThreads;
        this.speed = speed;
        this.gifSize = gifSize;
    }

    public void setListener(RequestListener listener) {
        this.listener = listener;
    }

    /**
     * Blocks until the output is written; runs on the task's background thread.
     */
    void transcode(MediaTranscoderEngine.ProgressCallback progressCallback) throws IOException, InterruptedException {
        MediaTranscoderEngine engine = new MediaTranscoderEngine();
        engine.setDataSource(inputPath);
        engine.setProgressCallback(progressCallback);
        engine.transcodeVideo(outputPath, editFunction);
        // Reached only if transcodeVideo returns without throwing, so an IOException or
        // InterruptedException skips the listener; a null listener means no callback.
        if (listener != null) {
            listener.onOutputWritten(outputPath);
        }
    }
}
