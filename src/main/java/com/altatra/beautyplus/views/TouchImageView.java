/*
 * Keeps one Matrix as the picture's transform. fitToView resets it to a centred fit whenever the
 * bitmap or the view size changes. The scale listener multiplies it around the fingers' focus
 * point, and one-finger moves translate it. The scale field tracks zoom relative to the fit, which
 * keeps pinches between 1 and MAX_SCALE.
 */
package com.altatra.beautyplus.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView whose picture is fitted to it, then zoomed with two fingers (1x to 5x) and
 * dragged with one.
 */
public class TouchImageView extends ImageView {
    private static final float MAX_SCALE = 5f;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private float lastX, lastY;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is clamped so that scale * factor stays within 1 to 5. For example,
                // at scale 4 a pinch factor of 1.5 becomes min(1.5, 5 / 4) = 1.25, landing exactly
                // on 5.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                scale *= factor;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fitToView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitToView();
    }

    private void fitToView() {
        // With no drawable, or before layout (width 0), there is nothing to fit against;
        // onSizeChanged calls this again once the view has a size.
        if (getDrawable() == null || getWidth() == 0) {
            return;
        }
        matrix.setRectToRect(new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        // Fitting resets the zoom, so the clamp in onScale counts from the fitted size.
        scale = 1f;
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Skipping drags during a pinch leaves the scale listener as the only thing moving
                // the picture while two fingers act.
                if (!scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays down carries the drag on.
                int index = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(index);
                lastY = event.getY(index);
                return true;
            default:
                break;
        }
        // Every other event, including the end of each move, records the point that the next move
        // measures from.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
