// Stand-in for LiTr's io.MediaExtractorMediaSource: a file's tracks through MediaExtractor and its
// rotation through MediaMetadataRetriever. Throws LiTr's MediaSourceException when the file can't
// be read. It keeps its file's path, which the stand-in MediaTransformer copies.
package com.linkedin.android.litr.io;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.linkedin.android.litr.exception.MediaSourceException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;

public class MediaExtractorMediaSource implements MediaSource {
    private final String path;
    private final MediaExtractor extractor = new MediaExtractor();
    private final int rotation;

    public MediaExtractorMediaSource(Context context, Uri uri) throws MediaSourceException {
        // Only the URI's path is read, so content URIs, which LiTr opens through the context,
        // aren't supported here.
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

    @Override
    public int getTrackCount() {
        return extractor.getTrackCount();
    }

    @Override
    public MediaFormat getTrackFormat(int index) {
        return extractor.getTrackFormat(index);
    }

    @Override
    public void selectTrack(int index) {
        extractor.selectTrack(index);
    }

    @Override
    public int getOrientationHint() {
        return rotation;
    }

    @Override
    public void release() {
        extractor.release();
    }

    // The rest of LiTr's MediaSource reads samples, which the byte-copy stand-in engine never does;
    // they go straight to the extractor.

    @Override
    public void seekTo(long position, int mode) {
        extractor.seekTo(position, mode);
    }

    @Override
    public int getSampleTrackIndex() {
        return extractor.getSampleTrackIndex();
    }

    @Override
    public int readSampleData(ByteBuffer buffer, int offset) {
        return extractor.readSampleData(buffer, offset);
    }

    @Override
    public long getSampleTime() {
        return extractor.getSampleTime();
    }

    @Override
    public int getSampleFlags() {
        return extractor.getSampleFlags();
    }

    @Override
    public void advance() {
        extractor.advance();
    }

    @Override
    public long getSize() {
        return new File(path).length();
    }
}
