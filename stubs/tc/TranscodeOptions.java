// Stand-in for LiTr's TransformationOptions: the source range and how many progress reports a job
// makes (its granularity).
package tc;

import ad.TimeRange;

public class TranscodeOptions {
    final TimeRange timeRange;
    final int progressStep;

    TranscodeOptions(TimeRange timeRange, int progressStep) {
        this.timeRange = timeRange;
        this.progressStep = progressStep;
    }

    public static class TranscodeOptionsBuilder {
        private TimeRange timeRange;
        private int progressStep = 100;

        public TranscodeOptionsBuilder setTimeRange(TimeRange timeRange) {
            this.timeRange = timeRange;
            return this;
        }

        public TranscodeOptionsBuilder setProgressStep(int progressStep) {
            this.progressStep = progressStep;
            return this;
        }

        public TranscodeOptions build() {
            return new TranscodeOptions(timeRange, progressStep);
        }
    }
}
