// Stand-in for the otaliastudios Transcoder's entry point (Transcoder.into(path)), whose options
// builder starts a job on the device's codecs.
package od;

public class VideoEditorBuilder {

    public static EditorOptions.EditorBuilder create(String outputPath) {
        return new EditorOptions.EditorBuilder(outputPath);
    }
}
