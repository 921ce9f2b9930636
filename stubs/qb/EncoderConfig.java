// Stand-in for the transcoding engine's output format settings (the encoder's bit rates and audio
// channels). The byte-copy stand-in engine keeps them without using them.
package qb;

public class EncoderConfig {
    public final int videoBitrate;
    public final int audioBitrate;
    public final int audioChannels;

    public EncoderConfig(int videoBitrate, int audioBitrate, int audioChannels) {
        this.videoBitrate = videoBitrate;
        this.audioBitrate = audioBitrate;
        this.audioChannels = audioChannels;
    }
}
