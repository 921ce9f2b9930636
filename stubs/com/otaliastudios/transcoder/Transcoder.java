// Stand-in for the otaliastudios Transcoder's entry point: into(path) gives the options builder,
// whose transcode() starts a job (on the device's codecs in the real library).
package com.otaliastudios.transcoder;

public class Transcoder {
    public static final int SUCCESS_TRANSCODED = 0;

    public static TranscoderOptions.Builder into(String outputPath) {
        return new TranscoderOptions.Builder(outputPath);
    }
}
