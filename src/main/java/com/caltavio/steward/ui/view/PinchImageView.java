/*
 * Shows a drawable fitted and centred in the view, with the user's zoom kept in a separate matrix
 * that pinch and drag gestures change. Each gesture, layout pass and new drawable runs apply().
 * apply() rebuilds the draw matrix as fit followed by zoom, then shifts both matrices so the image
 * is centred on any axis where it is smaller than the view and covers the view's edges where it is
 * larger. The scale field tracks the zoom's scale and controls both panning and whether the parent
 * may take touches.
 */
package com.caltavio.steward.ui.view;

import android.content.Context;
import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image that fits the view and can be zoomed with two fingers (1x to 4x), dragged while zoomed
 * and put back by a double tap. reset() drops the zoom, for a view reused for another image.
 */
public class PinchImageView extends ImageView {

    /**
     * Upper bound on the zoom relative to the fitted size; the lower bound of 1 is applied in
     * onScale.
     */
    private static final float MAX_SCALE = 4f;

    /**
     * User zoom in view coordinates, applied after the fit; apply() also adds its edge corrections
     * here so they carry over to the next gesture.
     */
    private final Matrix zoom = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Product of every accepted pinch step, kept within [1, MAX_SCALE].
     */
    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PinchImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the step so the running scale stays in range: at scale 3, a factor of 2
                // becomes 4/3 and the result is exactly 4.
                float factor = Math.max(1f / scale, Math.min(MAX_SCALE / scale, detector.getScaleFactor()));
                scale *= factor;
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // A drag only pans while zoomed; the distances are previous minus current, hence
                // the negation.
                if (scale > 1f) {
                    zoom.postTranslate(-distanceX, -distanceY);
                    apply();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                reset();
                return true;
            }
        });
    }

    public void reset() {
        scale = 1f;
        zoom.reset();
        apply();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        apply();
    }

    @Override
    public void setImageDrawable(android.graphics.drawable.Drawable drawable) {
        super.setImageDrawable(drawable);
        apply();
    }

    /**
     * Fits the image in the view (centred), then applies the zoom and keeps the zoomed image over
     * the view's edges.
     */
    private void apply() {
        // Waits until the view is laid out and the drawable has a size, which also keeps the fit
        // division from using zero.
        if (getDrawable() == null || getWidth() == 0 || getDrawable().getIntrinsicWidth() <= 0) {
            return;
        }
        float dw = getDrawable().getIntrinsicWidth();
        float dh = getDrawable().getIntrinsicHeight();
        // Uniform fit factor: a 2000x1000 image in a 1000x1000 view gets 0.5 and is then centred
        // with 250 px above and below.
        float fit = Math.min(getWidth() / dw, getHeight() / dh);
        drawMatrix.setScale(fit, fit);
        drawMatrix.postTranslate((getWidth() - dw * fit) / 2, (getHeight() - dh * fit) / 2);
        drawMatrix.postConcat(zoom);
        float[] v = new float[9];
        drawMatrix.getValues(v);
        float w = dw * v[Matrix.MSCALE_X];
        float h = dh * v[Matrix.MSCALE_Y];
        // A narrower image is centred; a wider one has its left edge clamped into [viewWidth - w,
        // 0] so no gap shows; dx is the correction from the current translation.
        float dx = w <= getWidth() ? (getWidth() - w) / 2 - v[Matrix.MTRANS_X] : Math.min(0, Math.max(getWidth() - w, v[Matrix.MTRANS_X])) - v[Matrix.MTRANS_X];
        float dy = h <= getHeight() ? (getHeight() - h) / 2 - v[Matrix.MTRANS_Y] : Math.min(0, Math.max(getHeight() - h, v[Matrix.MTRANS_Y])) - v[Matrix.MTRANS_Y];
        // Stored in the zoom as well, so the next gesture starts from the clamped position.
        zoom.postTranslate(dx, dy);
        drawMatrix.postTranslate(dx, dy);
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (scale > 1f) {
            // While zoomed, stops a scrolling parent such as a pager from taking the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Consumes every event so both detectors see the whole gesture from its first touch.
        return true;
    }
}
