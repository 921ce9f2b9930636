/*
 * create returns a new anonymous MediaSource instance on every call, and no state is kept between
 * calls.
 */
package util;

import android.net.Uri;

import com.google.android.exoplayer2.source.MediaSource;

public class MediaSourceFactory {

    /**
     * The source a player is prepared with to play the file at the given uri.
     */
    public static MediaSource create(Uri uri) {
        return new MediaSource() {
        };
    }
}
