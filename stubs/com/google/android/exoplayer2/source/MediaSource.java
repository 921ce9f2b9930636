// Stand-in for ExoPlayer 2's MediaSource: what a player is prepared with. The stand-in player reads
// nothing from it.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
