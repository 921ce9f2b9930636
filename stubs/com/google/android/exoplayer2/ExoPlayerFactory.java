// Stand-in for ExoPlayer 2's ExoPlayerFactory (absent from the served 2.19.1): hands out the
// SimpleExoPlayer stand-in.
package com.google.android.exoplayer2;

import android.content.Context;

public final class ExoPlayerFactory {
    public static SimpleExoPlayer newSimpleInstance(Context context) {
        // The context is ignored; ExoPlayer builds the player's renderers from it.
        return new SimpleExoPlayer();
    }
}
