package com.hecorat.screenrecorder.free.engines;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the recording state (idle, recording, paused) and tells its listeners of each change. The
 * screen capture itself is the device's and is not part of this build.
 */
public class RecordingController {
    public interface RecordingListener {
        void onPrepare();

        void onStarted();

        void onPaused();

        void onStopped();

        void onCancelled();

        void onResumed();
    }

    private static final int STATE_IDLE = 0;
    private static final int STATE_RECORDING = 1;
    private static final int STATE_PAUSED = 2;

    private final List<RecordingListener> listeners = new ArrayList<>();
    private int state = STATE_IDLE;

    public void addListener(RecordingListener listener) {
        listeners.add(listener);
    }

    public void removeListener(RecordingListener listener) {
        listeners.remove(listener);
    }

    // source names the control that asked (for example "notification_button").
    public void startRecording(String source) {
        if (state != STATE_IDLE) {
            return;
        }
        state = STATE_RECORDING;
        for (RecordingListener listener : listeners) {
            listener.onStarted();
        }
    }

    public void stopRecording(String source) {
        if (state == STATE_IDLE) {
            return;
        }
        state = STATE_IDLE;
        for (RecordingListener listener : listeners) {
            listener.onStopped();
        }
    }

    // Pauses a running recording or resumes a paused one; does nothing while idle.
    public void togglePause() {
        if (state == STATE_RECORDING) {
            state = STATE_PAUSED;
            for (RecordingListener listener : listeners) {
                listener.onPaused();
            }
        } else if (state == STATE_PAUSED) {
            state = STATE_RECORDING;
            for (RecordingListener listener : listeners) {
                listener.onResumed();
            }
        }
    }
}
