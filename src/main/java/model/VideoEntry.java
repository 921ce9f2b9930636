/*
 * Base row of the gallery list; the view type is fixed at construction while the selection mark
 * can change.
 */
package model;

import android.net.Uri;

import java.io.File;

/**
 * One row of the gallery list: its view type, its mark in selection mode and the file it stands for.
 */
public class VideoEntry {
    private final int type;
    private boolean selected;
    /**
     * Package-private, and VideoItem sets it directly from the same package; getUri needs it
     * non-null, since new File(null) throws NullPointerException.
     */
    String path;

    public VideoEntry(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Uri getUri() {
        return Uri.fromFile(new File(path));
    }
}
