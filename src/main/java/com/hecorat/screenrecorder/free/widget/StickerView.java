/*
 * Draws a movable sticker: a subclass supplies the content through setMainView and its image
 * through getBitmap, and the frame places that content inside a margin of offset pixels holding
 * two square controls at opposite corners. Dragging the frame moves it by raw screen deltas in
 * onTouchEvent, and dragging the bottom-right control resizes and turns it in scaleAndRotate. The
 * listener hears of presses, clicks and removal. Start and end times are stored as given, with no
 * check against each other.
 */
package com.hecorat.screenrecorder.free.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import util.AspectLayoutUtils;

/**
 * A sticker over the video: its content sits inside a margin (the offset) that holds a remove
 * control (top left) and a scale-and-rotate control (bottom right). Dragging the content moves the
 * sticker. It shows between its start and end time (milliseconds).
 */
public abstract class StickerView extends FrameLayout {

    /**
     * Callbacks for the host; the listener may be left unset, since every call site checks it for
     * null first.
     */
    public interface StickerListener {
        void onStickerDown(StickerView sticker);

        void onStickerRemoved(StickerView sticker);

        void onStickerClicked(StickerView sticker);
    }

    /**
     * Margin in pixels, 12dp; each control is twice this wide, so each control's centre sits on a
     * corner of the content.
     */
    private final int offset;
    private final ImageView removeControl;
    private final ImageView scaleControl;
    /**
     * One drawable shared as the content's background, so setControlItemsHidden can restyle the
     * border without touching the content view.
     */
    private final GradientDrawable border = new GradientDrawable();
    private StickerListener listener;
    private int startTime, endTime;
    private float lastX, lastY, downX, downY;
    /**
     * Captured at the control's ACTION_DOWN; each move is measured against these, not the previous
     * move, so rounding does not build up over a gesture.
     */
    private double downDistance, downAngle;
    private int downWidth, downHeight;
    private float downRotation;

    @SuppressLint("ClickableViewAccessibility")
    public StickerView(Context context) {
        super(context);
        offset = AspectLayoutUtils.dpToPx(context, 12);
        border.setStroke(2, Color.WHITE);
        border.setColor(Color.TRANSPARENT);
        int controlSize = offset * 2;
        removeControl = new ImageView(context);
        removeControl.setImageResource(android.R.drawable.ic_delete);
        removeControl.setOnClickListener(v -> {
            if (listener != null) listener.onStickerRemoved(this);
        });
        scaleControl = new ImageView(context);
        scaleControl.setImageResource(android.R.drawable.ic_menu_rotate);
        scaleControl.setOnTouchListener((v, event) -> scaleAndRotate(event));
        addView(removeControl, new LayoutParams(controlSize, controlSize, Gravity.TOP | Gravity.START));
        addView(scaleControl, new LayoutParams(controlSize, controlSize, Gravity.BOTTOM | Gravity.END));
    }

    /** Puts the content view inside the control margin. */
    protected void setMainView(View view) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.setMargins(offset, offset, offset, offset);
        view.setBackground(border);
        // Inserted at index 0, below both controls, so they draw above the content and receive
        // touches before it.
        addView(view, 0, params);
    }

    public abstract Bitmap getBitmap();

    public void setListener(StickerListener listener) {
        this.listener = listener;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    /** The margin between the sticker's bounds and its content, x and y. */
    public int[] getOffset() {
        return new int[]{offset, offset};
    }

    public void setControlItemsHidden(boolean hidden) {
        int visibility = hidden ? GONE : VISIBLE;
        removeControl.setVisibility(visibility);
        scaleControl.setVisibility(visibility);
        // The controls go GONE while the content keeps its offset margins, so the content does not
        // move inside the frame when they hide.
        border.setStroke(2, hidden ? Color.TRANSPARENT : Color.WHITE);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view moves under the finger;
                // view-relative coordinates would shift with every setX or setY.
                downX = lastX = event.getRawX();
                downY = lastY = event.getRawY();
                if (listener != null) listener.onStickerDown(this);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Adds the finger's travel since the last event: lastX 100 and raw X 112 move the
                // sticker 12 px right.
                setX(getX() + event.getRawX() - lastX);
                setY(getY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                // A tap ends within 10 px of the press on both axes: down at (100, 200) and up at
                // (106, 195) counts as a click, a longer drag only moves it.
                if (Math.abs(event.getRawX() - downX) < 10 && Math.abs(event.getRawY() - downY) < 10 && listener != null) {
                    listener.onStickerClicked(this);
                }
                return true;
        }
        // Other actions, such as ACTION_CANCEL or multi-touch pointer actions whose codes carry a
        // pointer index, fall through to false.
        return false;
    }

    /** Scales the sticker by the change in distance from its centre and turns it by the change in angle. */
    private boolean scaleAndRotate(MotionEvent event) {
        int[] location = new int[2];
        getLocationOnScreen(location);
        float centerX = location[0] + getWidth() / 2f, centerY = location[1] + getHeight() / 2f;
        double dx = event.getRawX() - centerX, dy = event.getRawY() - centerY;
        double distance = Math.hypot(dx, dy), angle = Math.toDegrees(Math.atan2(dy, dx));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Clamped to 1 so a press exactly on the centre cannot make the move step divide
                // by zero.
                downDistance = Math.max(distance, 1);
                downAngle = angle;
                downWidth = getWidth();
                downHeight = getHeight();
                downRotation = getRotation();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Example: pressed 100 px from the centre and now 150 px away gives ratio 1.5, so
                // a 200×120 frame becomes 300×180.
                double ratio = distance / downDistance;
                ViewGroup.LayoutParams params = getLayoutParams();
                // Neither side drops below offset*4, twice a control's side, so the two corner
                // controls cannot overlap.
                params.width = (int) Math.max(offset * 4, downWidth * ratio);
                params.height = (int) Math.max(offset * 4, downHeight * ratio);
                setLayoutParams(params);
                // Adds the change of the finger's angle around the centre to the rotation at press
                // time: pressed at 45°, now at 90°, a sticker at 10° turns to 55°. A jump across
                // ±180° from atan2 shifts the sum by 360°, the same orientation.
                setRotation((float) (downRotation + angle - downAngle));
                return true;
        }
        // True for every action so the control keeps receiving the rest of the gesture.
        return true;
    }
}
