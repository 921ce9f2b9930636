// Stand-in for the otaliastudios Transcoder's FilePathDataSource: a whole audio file.
package de;

public class AudioFileSource implements AudioSource {
    private final String path;

    public AudioFileSource(String path) {
        this.path = path;
    }
}
