// Stand-in for LiTr's TrackTransform: one source track written to one target track. The byte-copy
// stand-in engine copies the whole source file, so the track indexes are taken and not kept, and it
// makes no decoder, encoder or renderer, so those stay null.
package tc;

import com.linkedin.android.litr.codec.Decoder;
import com.linkedin.android.litr.codec.Encoder;
import com.linkedin.android.litr.render.Renderer;

import ad.MediaSource;
import ad.MediaTarget;
import ad.TimeRange;
import vc.AudioTargetFormat;
import vc.VideoTargetFormat;

public class TrackConfig {
    private final MediaSource source;
    private final MediaTarget target;

    TrackConfig(MediaSource source, MediaTarget target) {
        this.source = source;
        this.target = target;
    }

    public MediaSource getSource() {
        return source;
    }

    public MediaTarget getTarget() {
        return target;
    }

    public Renderer getRenderer() {
        return null;
    }

    public Encoder getEncoder() {
        return null;
    }

    public Decoder getDecoder() {
        return null;
    }

    public static class TrackConfigBuilder {
        private final MediaSource source;
        private final MediaTarget target;

        public TrackConfigBuilder(MediaSource source, int sourceTrack, MediaTarget target) {
            this.source = source;
            this.target = target;
        }

        /**
         * A null range takes the whole track, the only kind the stand-in engine writes.
         */
        public TrackConfigBuilder setTimeRange(TimeRange timeRange) {
            return this;
        }

        public TrackConfigBuilder setTrackIndex(int targetTrack) {
            return this;
        }

        public TrackConfigBuilder setAudioFormat(AudioTargetFormat audioFormat) {
            return this;
        }

        public TrackConfigBuilder setVideoFormat(VideoTargetFormat videoFormat) {
            return this;
        }

        public TrackConfig build() {
            return new TrackConfig(source, target);
        }
    }
}
