// Stand-in for the audio encoder a LiTr track is given (codec.MediaCodecEncoder). The byte-copy
// stand-in engine encodes nothing.
package vc;

public class AudioTargetFormat {
}
