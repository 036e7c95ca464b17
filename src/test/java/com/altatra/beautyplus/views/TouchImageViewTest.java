/*
 * Lays out a TouchImageView at 400 by 400, gives it a 100 by 50 bitmap, and drives it with
 * synthetic touch events. Through the image matrix it checks the fit, a two-finger pinch zoom and
 * a one-finger drag.
 */
package com.altatra.beautyplus.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TouchImageViewTest {
    /**
     * Builds an event with one pointer per x, y pair, giving pointer i the id i, with both its
     * down time and event time set to now.
     */
    private static MotionEvent event(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long time = SystemClock.uptimeMillis();
        return MotionEvent.obtain(time, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static float[] values(TouchImageView view) {
        float[] values = new float[9];
        new Matrix(view.getImageMatrix()).getValues(values);
        return values;
    }

    @Test
    public void pictureIsFittedThenPinchedLargerAndDragged() {
        TouchImageView view = new TouchImageView(RuntimeEnvironment.getApplication(), null);
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
        view.setImageBitmap(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
        // Fitting takes the smaller ratio, min(400/100, 400/50) = 4, so the 200-pixel-high image
        // is centred with 100 pixels above it.
        assertEquals(4, values(view)[Matrix.MSCALE_X], 1e-4);
        assertEquals(100, values(view)[Matrix.MTRANS_Y], 1e-4);

        view.onTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 200));
        // The index shifted into the action marks pointer 1 as the finger going down; the two
        // fingers start 200 apart.
        view.onTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200, 300, 200));
        for (int step = 1; step <= 10; step++) {
            // Each step spreads the fingers 16 further, ending 360 apart, so the spread grows at
            // most 360 / 200 = 1.8 times from the start.
            view.onTouchEvent(event(MotionEvent.ACTION_MOVE, 100 - 8 * step, 200, 300 + 8 * step, 200));
        }
        view.onTouchEvent(event(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 20, 200, 380, 200));
        float zoomed = values(view)[Matrix.MSCALE_X];
        // The detector counts the spread from where it recognised the pinch, a little past the start.
        assertTrue(zoomed > 4 * 1.3 && zoomed <= 4 * 1.8);

        float x = values(view)[Matrix.MTRANS_X];
        view.onTouchEvent(event(MotionEvent.ACTION_MOVE, 50, 200));
        // After pointer 1 lifts, pointer 0 is left at x 20, so moving it to 50 should shift the
        // image by 30.
        assertEquals(x + 30, values(view)[Matrix.MTRANS_X], 1e-3);
        view.onTouchEvent(event(MotionEvent.ACTION_UP, 50, 200));
    }
}
