// Stand-in for the otaliastudios Transcoder's TrimDataSource: a source with time cut from its start
// and its end.
package de;

public class SilenceSource implements AudioSource {
    private final AudioFileSource source;
    private final long trimStart;
    private final long trimEnd;

    public SilenceSource(AudioFileSource source, long trimStart, long trimEnd) {
        this.source = source;
        this.trimStart = trimStart;
        this.trimEnd = trimEnd;
    }
}
