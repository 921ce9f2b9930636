package com.hecorat.screenrecorder.free.engines;

import java.util.ArrayList;
import java.util.List;

/**
 * The live stream's listeners: they are told when a stream starts and stops. The stream itself (the
 * server connection that reports its start) is not part of this build.
 */
public class AzLive {
    public interface LiveListener {
        void onLiveStarted();

        void onLiveStopped();
    }

    private final List<LiveListener> listeners = new ArrayList<>();

    public void addListener(LiveListener listener) {
        listeners.add(listener);
    }

    public void removeListener(LiveListener listener) {
        listeners.remove(listener);
    }

    // Ends the stream (its connection is the server's) and tells the listeners.
    public void stopLive() {
        for (LiveListener listener : listeners) {
            listener.onLiveStopped();
        }
    }
}
