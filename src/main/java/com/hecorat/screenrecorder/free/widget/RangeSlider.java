/*
 * Maps milliseconds to pixels linearly across the view's width. It draws the thumbnails in equal
 * slots, dims the area outside [min, max], tints committed parts red and draws white handle bars.
 * A touch picks the nearer handle on down, then moves it on move and up, clamped so the handles
 * never cross, and reports each change to the fragment in the editor's container.
 */
package com.hecorat.screenrecorder.free.widget;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.hecorat.screenrecorder.free.activities.VideoEditActivity;
import com.thisisdjmcee.free.R;

import java.util.ArrayList;

import util.AspectLayoutUtils;

/**
 * A timeline of the video's thumbnails with two handles that select a range in milliseconds.
 * Dragging a handle tells the RangeChangeListener of the fragment shown in the activity.
 */
public class RangeSlider extends View {

    public interface RangeChangeListener {
        /**
         * isStart is true when the start (min) handle moved, and min and max are in milliseconds.
         */
        void onRangeChanged(int min, int max, boolean isStart);
    }

    private ArrayList<Bitmap> thumbnails;
    private final int duration;
    /**
     * Touch keeps 0 ≤ min ≤ max ≤ duration, but the setters take any values without checking.
     */
    private int min, max;
    /**
     * These start as empty arrays so the part loop in onDraw draws nothing before setParts is
     * called.
     */
    private int[] partStarts = new int[0], partEnds = new int[0];
    private int partCount;
    private boolean draggingStart;
    private final Paint paint = new Paint();

    public RangeSlider(Context context) {
        // This constructor only works inside VideoEditActivity; any other context throws
        // ClassCastException.
        this(context, ((VideoEditActivity) context).getThumbnails(), ((VideoEditActivity) context).duration);
    }

    public RangeSlider(Context context, ArrayList<Bitmap> thumbnails, int duration) {
        super(context);
        this.thumbnails = thumbnails;
        this.duration = duration;
        max = duration;
        setMinimumHeight(AspectLayoutUtils.dpToPx(context, 48));
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public void setMin(int min) {
        this.min = min;
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setRange(int min, int max) {
        this.min = min;
        this.max = max;
        invalidate();
    }

    public void reset() {
        setRange(0, duration);
    }

    /** Number of committed parts drawn from the arrays given to setParts. */
    public void setPartCount(int count) {
        partCount = count;
        invalidate();
    }

    /**
     * The arrays are kept, not copied, so later writes by the caller show on the next redraw.
     * count may be smaller than their length.
     */
    public void setParts(int[] starts, int[] ends, int count) {
        partStarts = starts;
        partEnds = ends;
        setPartCount(count);
    }

    public void setThumbnails(ArrayList<Bitmap> thumbnails) {
        this.thumbnails = thumbnails;
        invalidate();
    }

    public void refreshThumbnails() {
        invalidate();
    }

    private float toX(int time) {
        // For example, a width of 1000 px, a duration of 60000 ms and a time of 15000 give 250 px.
        // A zero duration maps every time to 0.
        return duration == 0 ? 0 : getWidth() * 1f * time / duration;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        if (thumbnails != null && !thumbnails.isEmpty()) {
            // For example, 10 thumbnails on 1000 px get 100 px each, stretched to the full height.
            float step = w * 1f / thumbnails.size();
            for (int i = 0; i < thumbnails.size(); i++) {
                canvas.drawBitmap(thumbnails.get(i), null, new Rect((int) (i * step), 0, (int) ((i + 1) * step), h), null);
            }
        }
        paint.setColor(0x99000000);
        canvas.drawRect(0, 0, toX(min), h, paint);
        canvas.drawRect(toX(max), 0, w, h, paint);
        paint.setColor(0x99FF0000);
        // Bounded by both partCount and the array length, so a count larger than the arrays draws
        // only the parts that exist.
        for (int i = 0; i < partCount && i < partStarts.length; i++) {
            canvas.drawRect(toX(partStarts[i]), 0, toX(partEnds[i]), h, paint);
        }
        paint.setColor(Color.WHITE);
        // Each handle is an 8 px bar inside the range: the start bar runs right of min and the end
        // bar runs left of max.
        canvas.drawRect(toX(min), 0, toX(min) + 8, h, paint);
        canvas.drawRect(toX(max) - 8, 0, toX(max), h, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before layout the width is 0, and returning here avoids dividing by it.
        if (getWidth() == 0) return false;
        // A finger past either edge clamps to 0 or to duration. For example, with a duration of
        // 60000, x = 250 on 1000 px gives 15000.
        int time = Math.max(0, Math.min(duration, (int) ((long) duration * event.getX() / getWidth())));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A tie goes to the start handle. For example, with min 0 and max 60000, time
                // 30000 picks the start.
                draggingStart = Math.abs(time - min) <= Math.abs(time - max);
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (draggingStart) {
                    // Clamped at max so the start handle never passes the end handle; the else
                    // branch mirrors this for max.
                    min = Math.min(time, max);
                } else {
                    max = Math.max(time, min);
                }
                invalidate();
                // The listener is looked up on every event, so a fragment swapped into the
                // container mid-drag gets the later events.
                RangeChangeListener listener = findListener();
                if (listener != null) listener.onRangeChanged(min, max, draggingStart);
                return true;
        }
        return false;
    }

    /** No caller registers a listener: it is the edit screen shown in the editor. */
    private RangeChangeListener findListener() {
        // Casts the context to Activity and searches the platform FragmentManager. A missing
        // fragment, or one that does not implement the interface, yields null, and then no
        // callback runs.
        Fragment shown = ((Activity) getContext()).getFragmentManager().findFragmentById(R.id.edit_fragment_container);
        return shown instanceof RangeChangeListener ? (RangeChangeListener) shown : null;
    }
}
