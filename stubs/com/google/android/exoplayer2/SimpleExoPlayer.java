// Stand-in for ExoPlayer 2's SimpleExoPlayer. A real player decodes on the device's codecs; this one
// only keeps the window, position and play state it is given and tells its listeners when the play
// state or the playback state changes. It decodes and renders nothing.
package com.google.android.exoplayer2;

import android.view.TextureView;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;

public class SimpleExoPlayer implements Player {
    private final ArrayList<EventListener> listeners = new ArrayList<>();
    private int windowIndex;
    private long position;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    /**
     * Ignored; ExoPlayer draws video frames onto this view.
     */
    public void setVideoTextureView(TextureView textureView) {
    }

    public void prepare(MediaSource mediaSource) {
        // Goes straight to READY, where ExoPlayer passes through BUFFERING first.
        setState(playWhenReady, STATE_READY);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        setState(playWhenReady, playbackState);
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void seekTo(long positionMs) {
        position = positionMs;
    }

    public void seekTo(int windowIndex, long positionMs) {
        this.windowIndex = windowIndex;
        position = positionMs;
    }

    /**
     * Stays at the last seek while playing, unlike ExoPlayer's, so STATE_ENDED is never reached.
     */
    public long getCurrentPosition() {
        return position;
    }

    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    public void stop() {
        setState(playWhenReady, STATE_IDLE);
    }

    public void release() {
        listeners.clear();
    }

    private void setState(boolean playWhenReady, int playbackState) {
        if (this.playWhenReady == playWhenReady && this.playbackState == playbackState) return;
        this.playWhenReady = playWhenReady;
        this.playbackState = playbackState;
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }
}
