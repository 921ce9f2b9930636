// Stand-in for LiTr's io.MediaExtractorMediaSource: a file's tracks through MediaExtractor and its
// rotation through MediaMetadataRetriever. Throws LiTr's MediaSourceException when the file can't
// be read.
package ad;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.linkedin.android.litr.exception.MediaSourceException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class MediaSource {
    private final String path;
    private final MediaExtractor extractor = new MediaExtractor();
    private final int rotation;

    public MediaSource(Context context, Uri uri) throws MediaSourceException {
        path = uri.getPath();
        try {
            if (!new File(path).canRead()) {
                throw new FileNotFoundException("Can't read " + path);
            }
            extractor.setDataSource(path);
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            retriever.release();
            rotation = value == null ? 0 : Integer.parseInt(value);
        } catch (IOException e) {
            throw new MediaSourceException(MediaSourceException.Error.DATA_SOURCE, uri, e);
        }
    }

    public String getPath() {
        return path;
    }

    public int getTrackCount() {
        return extractor.getTrackCount();
    }

    public MediaFormat getTrackFormat(int index) {
        return extractor.getTrackFormat(index);
    }

    public void selectTrack(int index) {
        extractor.selectTrack(index);
    }

    public int getRotation() {
        return rotation;
    }

    public void release() {
        extractor.release();
    }
}
