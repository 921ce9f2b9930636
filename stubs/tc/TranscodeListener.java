// Stand-in for LiTr's TransformationListener: a TranscoderManager job's start, progress (0..1) and
// end, each with the job's id, on the main looper.
package tc;

import java.util.List;

import uc.TrackError;

public interface TranscodeListener {
    void onStarted(String id);

    void onProgress(String id, float progress);

    void onCompleted(String id, List<TrackError> trackErrors);

    void onCancelled(String id, List<TrackError> trackErrors);

    void onError(String id, Throwable cause, List<TrackError> trackErrors);
}
