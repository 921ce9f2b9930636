// Stand-in for ExoPlayer 2's PlayerView: a plain view, inflated from the editor layouts, that shows
// nothing of the player it is given (the stand-in player renders no frames).
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {
    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored; ExoPlayer's PlayerView shows the player's video and playback controls.
     */
    public void setPlayer(Player player) {
    }
}
