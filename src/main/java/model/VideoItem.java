/*
 * A video row with file path, name, size, date and duration; the type-only constructor leaves
 * these null or zero, and only path and name can change later.
 */
package model;

/**
 * A video file of the gallery (type 0, or 1 when its metadata can't be read) or the ad row (type 2).
 */
public class VideoItem extends VideoEntry {
    private String name;
    private long size;
    private String date;
    private long duration;

    public VideoItem(int type) {
        super(type);
    }

    public VideoItem(int type, String path, String name, long size, String date, long duration) {
        super(type);
        // Sets the inherited package-private field that getUri in VideoEntry reads.
        this.path = path;
        this.name = name;
        this.size = size;
        this.date = date;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public String getDate() {
        return date;
    }

    public long getDuration() {
        return duration;
    }
}
