// Stand-in for LiTr's io.MediaRange: the part of the source to transcode, in µs.
package ad;

public class TimeRange {
    public final long startUs;
    public final long endUs;

    public TimeRange(long startUs, long endUs) {
        this.startUs = startUs;
        this.endUs = endUs;
    }
}
