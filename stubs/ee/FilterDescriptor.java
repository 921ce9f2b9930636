// Stand-in for the otaliastudios Transcoder's video track strategy that passes the video through.
package ee;

public class FilterDescriptor {
}
