// Stand-in for LiTr's MediaTransformer. A job (trim or transcode) runs on a background thread, as
// the stand-in MediaTranscoder's do: it calls onStarted, reports its progress as many times as its
// granularity says, writes the output as a byte copy of its (first) source and ends with
// onCompleted; with onCancelled after notifyResult(id) or cancelAll(); with onError when the source
// can't be read. The listener is called on the main looper.
package tc;

import android.content.Context;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.hecorat.screenrecorder.free.helpers.editor.trim.Method2.MediaTranscoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

public class TranscoderManager {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Future<Void>> jobs = new HashMap<>();

    public TranscoderManager(Context context) {
    }

    public void trim(String id, Uri inputUri, String outputPath, MediaFormat videoFormat, MediaFormat audioFormat,
                     TranscodeListener listener, TranscodeOptions options) {
        start(id, inputUri.getPath(), outputPath, listener, options.progressStep);
    }

    public void transcode(String id, List<TrackConfig> tracks, TranscodeListener listener, int granularity) {
        start(id, tracks.get(0).getSource().getPath(), tracks.get(0).getTarget().getPath(), listener, granularity);
    }

    /**
     * Ends the running job of that id, which reports onCancelled.
     */
    public void notifyResult(String id) {
        Future<Void> job = jobs.remove(id);
        if (job != null) {
            job.cancel(true);
        }
    }

    public void cancelAll() {
        for (Future<Void> job : jobs.values()) {
            job.cancel(true);
        }
        jobs.clear();
    }

    private void start(String id, String inputPath, String outputPath, TranscodeListener listener,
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
