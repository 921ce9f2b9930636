// Stand-in for the otaliastudios Transcoder's TranscoderOptions and its Builder. transcode() runs
// the job on a background thread, as the stand-in MediaTranscoder's do: it reports its progress,
// writes the output as a byte copy of the video input and ends with onTranscodeCompleted; with
// onTranscodeCanceled when its Future is cancelled; with onTranscodeFailed when the input can't be
// read. The video track strategy, the speed and the audio sources are taken and not applied.
package com.otaliastudios.transcoder;

import com.hecorat.screenrecorder.free.helpers.editor.trim.Method2.MediaTranscoder;
import com.otaliastudios.transcoder.common.TrackType;
import com.otaliastudios.transcoder.source.DataSource;
import com.otaliastudios.transcoder.strategy.TrackStrategy;

import java.util.concurrent.Future;

public class TranscoderOptions {

    public static class Builder {
        private static final int STEPS = 20;
        private final String outputPath;
        private String inputPath;
        private TranscoderListener listener;

        Builder(String outputPath) {
            this.outputPath = outputPath;
        }

        public Builder addDataSource(TrackType type, String path) {
            if (type == TrackType.VIDEO) {
                // A later video path replaces an earlier one, where the library joins its sources
                // in order; audio paths are dropped.
                inputPath = path;
            }
            return this;
        }

        public Builder addDataSource(TrackType type, DataSource source) {
            // Ignored, so such a source is never read.
            return this;
        }

        public Builder addDataSource(String path) {
            inputPath = path;
            return this;
        }

        public Builder setVideoTrackStrategy(TrackStrategy strategy) {
            return this;
        }

        public Builder setSpeed(float speed) {
            return this;
        }

        public Builder setListener(TranscoderListener listener) {
            this.listener = listener;
            return this;
        }

        public Future<Void> transcode() {
            return MediaTranscoder.start(inputPath, outputPath, 1, STEPS, new MediaTranscoder.TranscodeCallback() {
                @Override
                public void onProgress(double progress) {
                    listener.onTranscodeProgress(progress);
                }

                @Override
                public void onCancel() {
                    listener.onTranscodeCanceled();
                }

                @Override
                public void onComplete() {
                    listener.onTranscodeCompleted(Transcoder.SUCCESS_TRANSCODED);
                }

                @Override
                public void onError(Exception exception) {
                    listener.onTranscodeFailed(exception);
                }
            });
        }
    }
}
