// Stand-in for the otaliastudios Transcoder's FilePathDataSource: a whole audio file. The stand-in
// editor takes audio sources and does not apply them, so it keeps nothing.
package de;

public class AudioFileSource implements AudioSource {
    public AudioFileSource(String path) {
    }
}
