// Stand-in for LiTr's io.MediaRange: the part of the source to transcode, in µs. The byte-copy
// stand-in engine copies the whole source, so it keeps nothing.
package ad;

public class TimeRange {
    public TimeRange(long startUs, long endUs) {
    }
}
