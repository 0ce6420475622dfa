package com.ralberel.mult.skins.for_.minecraft.tae.widgets;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView whose image is fitted whole at zoom 1, zoomed by pinching (up to MAX_ZOOM) and moved
 * by dragging; the image never leaves a gap at an edge it overflows, and stays centred on an axis
 * it doesn't fill.
 */
public class TouchImageView extends ImageView {

    private static final float MAX_ZOOM = 4f;

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float zoom = 1f;
    private float lastX, lastY;
    private int lastCount;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX is needed for setImageMatrix to take effect; other scale types compute their own
        // matrix.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamped to 1..MAX_ZOOM. At zoom 3.5 a factor of 1.5 gives 4, so the step applied
                // is 4 / 3.5, about 1.14.
                float next = Math.max(1f, Math.min(zoom * detector.getScaleFactor(), MAX_ZOOM));
                transform(next / zoom, detector.getFocusX(), detector.getFocusY(), 0, 0);
                zoom = next;
                return true;
            }
        });
    }

    /**
     * Fits the image, then zooms it by the factor about the view's centre; does nothing before
     * layout or without an image.
     */
    public void setZoom(float zoom) {
        Drawable d = getDrawable();
        // Width is 0 before layout. Returning then also keeps this off matrix while ImageView's
        // constructor may still be running.
        if (d == null || getWidth() == 0) {
            return;
        }
        // Starts again from the fitted image, so any earlier zoom and pan are discarded.
        matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        transform(zoom, getWidth() / 2f, getHeight() / 2f, 0, 0);
        this.zoom = zoom;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        setZoom(1f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refits for the new size, keeping the zoom factor but not the pan.
        setZoom(zoom);
    }

    /**
     * Pinches go to the detector; the centre of the touching fingers pans the image, and is taken
     * afresh whenever a finger comes or goes.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        int count = event.getPointerCount();
        float x = 0, y = 0;
        for (int i = 0; i < count; i++) {
            // Dividing each coordinate by count adds up to the mean: fingers at x 100 and 300 give
            // 200.
            x += event.getX(i) / count;
            y += event.getY(i) / count;
        }
        // Skipped when the finger count changed, so adding or lifting a finger doesn't jump the
        // image by the shift of the centre.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && count == lastCount) {
            transform(1f, 0, 0, x - lastX, y - lastY);
        }
        lastX = x;
        lastY = y;
        lastCount = count;
        return true;
    }

    private void transform(float scale, float px, float py, float dx, float dy) {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        matrix.postScale(scale, scale, px, py);
        matrix.postTranslate(dx, dy);
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(r);
        // Applied after the scale and pan, so every gesture ends with the edges corrected.
        matrix.postTranslate(shift(r.left, r.right, getWidth()), shift(r.top, r.bottom, getHeight()));
        setImageMatrix(matrix);
    }

    /**
     * The move along one axis that centres an image narrower than the view, or else closes a gap
     * at either end.
     */
    private static float shift(float start, float end, float size) {
        if (end - start <= size) {
            // Centres the image. Start 10 and end 110 in a 300 view move by (300 - 10 - 110) / 2 =
            // 90, giving 100 to 200.
            return (size - start - end) / 2;
        }
        // Overflowing image: a gap at the start is closed first, otherwise a gap at the end. With
        // no gap there is no move.
        return start > 0 ? -start : end < size ? size - end : 0;
    }
}
