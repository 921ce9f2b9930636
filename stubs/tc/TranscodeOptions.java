// Stand-in for LiTr's TransformationOptions: how many progress reports a job makes (its
// granularity). The source range is taken and not applied: the byte-copy stand-in engine copies the
// whole source.
package tc;

import ad.TimeRange;

public class TranscodeOptions {
    final int progressStep;

    TranscodeOptions(int progressStep) {
        this.progressStep = progressStep;
    }

    public static class TranscodeOptionsBuilder {
        private int progressStep = 100;

        public TranscodeOptionsBuilder setTimeRange(TimeRange timeRange) {
            return this;
        }

        public TranscodeOptionsBuilder setProgressStep(int progressStep) {
            this.progressStep = progressStep;
            return this;
        }

        public TranscodeOptions build() {
            return new TranscodeOptions(progressStep);
        }
    }
}
