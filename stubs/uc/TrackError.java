// Stand-in for LiTr's per-track report (analytics.TrackTransformationInfo) that a job's end hands to
// its listener. The byte-copy stand-in engine reports none.
package uc;

public class TrackError {
}
