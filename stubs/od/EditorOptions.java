// Stand-in for the otaliastudios Transcoder's TranscoderOptions and its Builder. start() runs the
// job on a background thread, as the stand-in MediaTranscoder's do: it reports its progress, writes
// the output as a byte copy of the video input and ends with onComplete(0); with onCancel when its
// Future is cancelled; with onError when the input can't be read. Filters, intensity and the audio
// sources are taken and not applied.
package od;

import com.hecorat.screenrecorder.free.helpers.editor.trim.Method2.MediaTranscoder;
import com.otaliastudios.transcoder.common.TrackType;

import java.util.concurrent.Future;

import de.AudioSource;
import ee.FilterDescriptor;
import ee.FilterOptions;

public class EditorOptions {

    public static class EditorBuilder {
        private static final int STEPS = 20;
        private final String outputPath;
        private String inputPath;
        private EditListener listener;

        EditorBuilder(String outputPath) {
            this.outputPath = outputPath;
        }

        public EditorBuilder addTrack(TrackType type, String path) {
            if (type == TrackType.VIDEO) {
                inputPath = path;
            }
            return this;
        }

        public EditorBuilder addSource(TrackType type, AudioSource source) {
            return this;
        }

        public EditorBuilder setInput(String path) {
            inputPath = path;
            return this;
        }

        public EditorBuilder setFilter(FilterDescriptor filter) {
            return this;
        }

        public EditorBuilder setFilter(FilterOptions filter) {
            return this;
        }

        public EditorBuilder setIntensity(float intensity) {
            return this;
        }

        public EditorBuilder setListener(EditListener listener) {
            this.listener = listener;
            return this;
        }

        public Future<Void> start() {
            return MediaTranscoder.start(inputPath, outputPath, 1, STEPS, new MediaTranscoder.TranscodeCallback() {
                @Override
                public void onProgress(double progress) {
                    listener.onProgress(progress);
                }

                @Override
                public void onCancel() {
                    listener.onCancel();
                }

                @Override
                public void onComplete() {
                    listener.onComplete(0);
                }

                @Override
                public void onError(Exception exception) {
                    listener.onError(exception);
                }
            });
        }
    }
}
