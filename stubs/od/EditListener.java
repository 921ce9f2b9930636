// Stand-in for the otaliastudios Transcoder's TranscoderListener: progress (0..1) and one end, on
// the main looper.
package od;

public interface EditListener {
    void onProgress(double progress);

    void onCancel();

    void onComplete(int successCode);

    void onError(Throwable exception);
}
