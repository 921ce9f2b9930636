// Stand-in for LiTr's io.MediaMuxerMediaTarget: creates the output file, as the muxer does, and
// throws LiTr's MediaTargetException when it can't. The stand-in engine then writes the file.
package ad;

import com.linkedin.android.litr.exception.MediaTargetException;

import java.io.FileOutputStream;
import java.io.IOException;

public class MediaTarget {
    private final String path;

    public MediaTarget(String path, int trackCount, int orientationHint, int outputFormat)
            throws MediaTargetException {
        try {
            new FileOutputStream(path).close();
        } catch (IOException e) {
            throw new MediaTargetException(MediaTargetException.Error.IO_FAILUE, path, outputFormat, e);
        }
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /**
     * Nothing stays open: the stand-in engine writes the whole file at the end of its job.
     */
    public void release() {
    }
}
