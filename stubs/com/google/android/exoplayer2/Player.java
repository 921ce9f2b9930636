// Stand-in for ExoPlayer 2's Player interface: the playback states and the event listener that the
// editor's players report to (the served 2.19.1 no longer has Player.DefaultEventListener).
package com.google.android.exoplayer2;

public interface Player {
    /**
     * ExoPlayer's STATE_BUFFERING, 2, has no counterpart here.
     */
    int STATE_IDLE = 1;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    interface EventListener {
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }
    }

    abstract class DefaultEventListener implements EventListener {
    }
}
