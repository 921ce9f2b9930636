// Stand-in for the transcoding engine's output format settings (the encoder's bit rates and audio
// channels). The byte-copy stand-in engine encodes nothing, so it keeps none of them.
package qb;

public class EncoderConfig {
    public EncoderConfig(int videoBitrate, int audioBitrate, int audioChannels) {
    }
}
