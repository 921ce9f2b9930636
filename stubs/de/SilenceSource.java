// Stand-in for the otaliastudios Transcoder's TrimDataSource: a source with time cut from its start
// and its end. The stand-in editor takes audio sources and does not apply them, so it keeps nothing.
package de;

public class SilenceSource implements AudioSource {
    public SilenceSource(AudioFileSource source, long trimStart, long trimEnd) {
    }
}
