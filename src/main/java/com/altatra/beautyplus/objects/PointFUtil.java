/*
 * Stateless geometry helpers for float and int points: midpoints, distance, intersection of lines
 * in slope-intercept form, and a construction that intersects a line with a perpendicular built
 * from a vector. The drawing helpers scale points onto a Canvas, either as percentages of width
 * and height or by separate ratios.
 */
package com.altatra.beautyplus.objects;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;

public class PointFUtil {

    public static PointF getPointFCenter(PointF pointA, PointF pointB) {
        float resultX = (pointA.x + pointB.x) / 2;
        float resultY = (pointA.y + pointB.y) / 2;
        return new PointF(resultX, resultY);
    }

    /**
     * Integer division truncates, so (1,0) and (2,0) give x 1.
     */
    public static Point getPointCenter(Point pointA, Point pointB) {
        int resultX = (pointA.x + pointB.x) / 2;
        int resultY = (pointA.y + pointB.y) / 2;
        return new Point(resultX, resultY);
    }

    /**
     * Writes each line as y = slope·x + intercept and solves for x. For A(0,0), B(1,1), C(0,2),
     * D(1,1) the result is (1,1). A vertical line or parallel slopes divide by zero, giving
     * infinite or NaN floats.
     */
    public static PointF getIntersectionOfTwoLines(PointF A, PointF B, PointF C, PointF D) {
        float a = (A.y - B.y) / (A.x - B.x);
        float b = A.y - (a * A.x);

        float c = (C.y - D.y) / (C.x - D.x);
        float d = C.y - (c * C.x);

        float resultX = (d - b) / (a - c);
        float resultY = a * resultX + b;
        return new PointF(resultX, resultY);
    }

    public static float getDistanceOfTwoPoints(PointF pointA, PointF pointB) {
        // For (0,0) and (3,4) the distance is 5.
        return (float) Math.sqrt((pointA.x - pointB.x) * (pointA.x - pointB.x) + (pointA.y - pointB.y) * (pointA.y - pointB.y));
    }

    public static void drawCircle(Canvas canvas, PointF pointF, Paint paint, float width, float height) {

        // The radius stays a fixed 3 px whatever the scale.
        canvas.drawCircle(pointF.x / 100 * width, pointF.y / 100 * height, 3, paint);
    }

    public static void drawLineFromTwoPointF(Canvas canvas, PointF pointF1, PointF pointF2, Paint paint, float width, float height) {
        canvas.drawLine(pointF1.x / 100 * width, pointF1.y / 100 * height, pointF2.x / 100 * width, pointF2.y / 100 * height, paint);
    }

    public static void drawLineFromTwoPoint(Canvas canvas, Point pointF1, Point pointF2, Paint paint, float ratioX, float ratioY) {
        // Compares the unscaled coordinates with canvas size, and each point passes if either its
        // x or its y is below the limit.
        if (pointF1.x < canvas.getWidth() || pointF1.y < canvas.getHeight()) {
            if (pointF2.x < canvas.getWidth() || pointF2.y < canvas.getHeight())
                canvas.drawLine(pointF1.x * ratioX, pointF1.y * ratioY, pointF2.x * ratioX, pointF2.y * ratioY, paint);
        }
    }

    public static PointF getHinhChieuFromPointAndLine(PointF A, PointF B, PointF C, PointF vectoN) {
        float Kx = 0;
        // K lies at x 0 on the line through C with slope -vectoN.x/vectoN.y, which is
        // perpendicular to vectoN. That line is then intersected with AB.
        float Ky = C.y - vectoN.x * (Kx - C.x) / vectoN.y;
        PointF K = new PointF(Kx, Ky);
        return getIntersectionOfTwoLines(A, B, C, K);
    }

    public static PointF getVectoPhapTuyen(PointF B, PointF C) {
        // The vector from C to B.
        return new PointF(B.x - C.x, B.y - C.y);
    }

    /**
     * Dashed line along y: one-unit segments start every 2 units. For y from 0 to 6 it draws 0–1,
     * 2–3 and 4–5. Nothing is drawn unless pointF1.y is less than pointF2.y.
     */
    public static void drawZicZacLine(Canvas canvas, Point pointF1, Point pointF2, Paint paint, float ratioX, float ratioY) {
        float starty = pointF1.y;
        float endy = pointF2.y;
        if (starty < endy) {
            for (float i = starty; i < endy; ) {
                canvas.drawLine(getXFromTwoPoints(pointF1, pointF2, i) * ratioX,
                        i * ratioY,
                        getXFromTwoPoints(pointF1, pointF2, i + 1) * ratioX,
                        (i + 1) * ratioY,
                        paint);
                i += 2;
            }
        }
    }

    private static float getXFromTwoPoints(Point A, Point B, float Cy) { //Tính cx dựa vào cy và A,B
        // Linear interpolation along AB. For A(0,0), B(4,8) and Cy 4 it returns 2. Equal y values
        // would divide by zero, and the caller rules that out.
        return B.x - (float) (A.x - B.x) / (B.y - A.y) * (Cy - B.y);
    }
}
