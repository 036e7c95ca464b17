/*
 * Checks PointFUtil's geometry helpers on small worked cases, and its drawing helpers by reading
 * pixels back from a bitmap.
 */
package com.altatra.beautyplus.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PointFUtilTest {
    @Test
    public void geometryOfPointsAndLines() {
        // The lines y = x and x + y = 2 cross at (1, 1).
        PointF cross = PointFUtil.getIntersectionOfTwoLines(new PointF(0, 0), new PointF(1, 1),
                new PointF(0, 2), new PointF(2, 0));
        assertEquals(1, cross.x, 1e-5);
        assertEquals(1, cross.y, 1e-5);
        assertEquals(5, PointFUtil.getDistanceOfTwoPoints(new PointF(0, 0), new PointF(3, 4)), 1e-5);
        assertEquals(new PointF(2, 3), PointFUtil.getPointFCenter(new PointF(1, 2), new PointF(3, 4)));
        // The centre of (1,1) and (2,2) is 1.5 each way, which is expected to be truncated to (1,
        // 1) for integer points.
        assertEquals(new Point(1, 1), PointFUtil.getPointCenter(new Point(1, 1), new Point(2, 2)));
    }

    @Test
    public void percentPointsAreDrawnOnTheCanvasAndZigzagsOnlyDownwards() {
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        // The point is given in percent of the 200 by 100 size passed in, so (50, 50) lands on
        // pixel (100, 50).
        PointFUtil.drawCircle(canvas, new PointF(50, 50), paint, 200, 100);
        assertEquals(Color.RED, bitmap.getPixel(100, 50));

        paint.setColor(Color.BLUE);
        // From (10,80) up to (10,20) nothing is expected to be drawn, so the midpoint stays
        // transparent; the same line drawn downwards marks it.
        PointFUtil.drawZicZacLine(canvas, new Point(10, 80), new Point(10, 20), paint, 1, 1);
        assertEquals(0, Color.alpha(bitmap.getPixel(10, 50)));
        PointFUtil.drawZicZacLine(canvas, new Point(10, 20), new Point(10, 80), paint, 1, 1);
        assertTrue(Color.alpha(bitmap.getPixel(10, 50)) > 0);

        // A slanted zigzag follows its slope: halfway from (100, 0) to (110, 20) it is at x 105.
        PointFUtil.drawZicZacLine(canvas, new Point(100, 0), new Point(110, 20), paint, 1, 1);
        assertTrue(Color.alpha(bitmap.getPixel(105, 10)) > 0);
        assertEquals(0, Color.alpha(bitmap.getPixel(110, 10)));
    }
}
