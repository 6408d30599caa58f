/*
 * Draws a track with two thumbs whose places run from 0 to 1 and turns each place into a value
 * with min + (max - min) * place^slope. ACTION_DOWN picks the nearer thumb, ACTION_MOVE moves it
 * without passing the other, and lifting or cancelling reports both values. setPosition takes
 * places, while the listener receives values.
 */
package com.caltavio.steward.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.caltavio.steward.R;

/**
 * A bar with two thumbs choosing a range between the rules' min and max. The thumbs' places run
 * from 0 to 1; the slope bends place into value (place, place squared or place cubed) so a wide
 * range keeps fine steps at its low end. The chosen values are drawn above the thumbs and handed
 * to the listener when the finger lifts.
 */
public class RangeSeekBar extends View {

    /**
     * Used as the exponent in valueOf: with min 0 and max 100, place 0.5 gives 50, 25 and 12.5 for
     * these three slopes.
     */
    public static final int SLOPE_NORMAL = 1;
    public static final int SLOPE_STEEP = 2;
    public static final int SLOPE_STEEP_X = 3;

    public interface OnActionUpListener {
        void onActionUp(RangeSeekBar view, float min, float max);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private OnActionUpListener onActionUpListener;
    private boolean barClickable = true;
    private int slope = SLOPE_NORMAL;
    private float min = 0f;
    private float max = 100f;
    private float start = 0f;
    /**
     * Thumb places, not values; both lie in [0, 1] and the drag code keeps start <= end.
     */
    private float end = 1f;
    /**
     * The thumb being dragged: 0 none, 1 start, 2 end.
     */
    private int dragging;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * density);
    }

    public void setOnActionUpListener(OnActionUpListener onActionUpListener) {
        this.onActionUpListener = onActionUpListener;
    }

    public void setBarClickable(boolean barClickable) {
        this.barClickable = barClickable;
    }

    public void setSlope(int slope) {
        this.slope = slope;
        invalidate();
    }

    public void setRules(float min, float max) {
        this.min = min;
        this.max = max;
        invalidate();
    }

    /**
     * Places in [0, 1]; they are neither clamped nor ordered here.
     */
    public void setPosition(float start, float end) {
        this.start = start;
        this.end = end;
        invalidate();
    }

    private float valueOf(float place) {
        // With min 0, max 1000 and SLOPE_STEEP, place 0.1 gives 10 and place 0.5 gives 250.
        return min + (max - min) * (float) Math.pow(place, slope);
    }

    private float thumbRadius() {
        return 10 * density;
    }

    private float xOf(float place) {
        float r = thumbRadius();
        // Insets the track by a thumb radius on each side so thumbs at 0 and 1 stay fully visible.
        return r + place * (getWidth() - 2 * r);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is 48dp unless the parent's spec limits it; width follows the parent.
        int height = (int) (48 * density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = thumbRadius();
        // The track sits near the bottom edge, leaving room for the value labels above the thumbs.
        float y = getHeight() - r - 2 * density;
        int color = getResources().getColor(R.color.colorPrimary);
        paint.setColor(0xFFDDDDDD);
        canvas.drawRect(xOf(0f), y - 2 * density, xOf(1f), y + 2 * density, paint);
        paint.setColor(color);
        canvas.drawRect(xOf(start), y - 2 * density, xOf(end), y + 2 * density, paint);
        canvas.drawCircle(xOf(start), y, r, paint);
        canvas.drawCircle(xOf(end), y, r, paint);
        paint.setColor(0xFF666666);
        drawValue(canvas, String.valueOf(Math.round(valueOf(start))), xOf(start), y - r - 4 * density);
        drawValue(canvas, String.valueOf(Math.round(valueOf(end))), xOf(end), y - r - 4 * density);
    }

    private void drawValue(Canvas canvas, String text, float centerX, float baseline) {
        float width = paint.measureText(text);
        // Centres the label over its thumb but keeps it within [0, width - textWidth], so labels
        // at either end are not cut off.
        canvas.drawText(text, Math.max(0f, Math.min(getWidth() - width, centerX - width / 2)), baseline, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!barClickable) {
            return false;
        }
        // Inverse of xOf, clamped to [0, 1] so dragging past either end pins the thumb there.
        float place = Math.min(1f, Math.max(0f, (event.getX() - thumbRadius()) / (getWidth() - 2 * thumbRadius())));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Ties go to the start thumb, except when both thumbs overlap and the touch is to
                // their right; then the end thumb moves so the range can widen. For example, start
                // = end = 0.4 with a touch at 0.6 picks the end thumb.
                dragging = Math.abs(place - start) <= Math.abs(place - end) && !(start == end && place > end) ? 1 : 2;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 1) {
                    // The thumbs can meet but never cross.
                    start = Math.min(place, end);
                } else if (dragging == 2) {
                    end = Math.max(place, start);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                if (onActionUpListener != null) {
                    // Reports values, not places, and only on lift or cancel; moves only redraw.
                    onActionUpListener.onActionUp(this, valueOf(start), valueOf(end));
                }
                break;
        }
        return true;
    }
}
