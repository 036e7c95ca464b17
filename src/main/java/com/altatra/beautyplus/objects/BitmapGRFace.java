/*
 * Draws a face-proportion chart over a bitmap. For each landmark set in the list it puts yellow
 * dots on the points, red and blue dashed guide lines with small triangle arrowheads, ratio labels
 * and a score, then writes a tag string in the bottom-right corner. Landmark coordinates are
 * treated as percentages of the bitmap's width and height. They stay in those units for all
 * geometry and become pixels only when drawn (value / 100 * size). getBitmapGRFace drives the work
 * and calls the private helpers for dashed lines, line intersection, text measurement, arrowheads
 * and the score.
 */
package com.altatra.beautyplus.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Log;

import java.util.List;

/**
 * Holds one source bitmap and its landmark sets. Each call to getBitmapGRFace draws on a fresh
 * copy, so it can be called more than once; widthFace and heightFace are overwritten as it runs.
 */
public class BitmapGRFace {
    /**
     * One entry per face, read in list order. The getters return PointF values in percent units
     * and every one is read for each face, so a null element throws a NullPointerException, which
     * getBitmapGRFace does not catch.
     */
    private List<LandMark> markList;
    /**
     * Pixel width (contour_right1 minus contour_left1) and pixel height (chin minus left eyebrow
     * right corner) of the face being drawn. Both are rewritten at the top of each loop pass and
     * size the dots, text and offsets for that face only.
     */
    private float widthFace, heightFace;
    /**
     * Source image: never drawn on, and returned as is when drawing runs out of memory.
     */
    private Bitmap mBitmap;

    /**
     * Keeps both references without checking them; a null list or bitmap only surfaces as an
     * exception when getBitmapGRFace runs.
     */
    public BitmapGRFace(List<LandMark> markList, Bitmap bitmap) {
        this.markList = markList;
        this.mBitmap = bitmap;
    }

    /**
     * Returns a mutable ARGB_8888 image carrying the overlays of every face in markList plus the
     * corner tag; an empty list still yields the copy with just the tag. An OutOfMemoryError at
     * any point, during the copy or part way through drawing, makes it return mBitmap itself with
     * no overlay. Other exceptions are not caught and reach the caller.
     */
    public Bitmap getBitmapGRFace() {

        Bitmap mutableBitmap = null;

        // Canvas needs a mutable bitmap, so the pixels are copied into a new mutable ARGB_8888
        // bitmap. That copy is what gets drawn on and returned, which leaves mBitmap unchanged.
        Bitmap cp_Bitmap = Bitmap.createBitmap(mBitmap);
        try {
            mutableBitmap = cp_Bitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(mutableBitmap);
            // One paint is shared by the dots, guides and labels. Its color, text size and stroke
            // width are set afresh at the top of each face and changed in place as drawing moves
            // between red and blue parts, so each step depends on the color left by the one
            // before.
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The canvas matches the copy's size, so widthView and heightView are the pixel sizes
            // that the percent landmark values are scaled by.
            int widthView = canvas.getWidth();
            int heightView = canvas.getHeight();
            Log.d("BitmapGRFace", "size=" + markList.size());
            // Faces are drawn in list order, so later faces paint over earlier ones. The shared
            // paint turns yellow again for each face's dots, and their size follows that face.
            for (int i = 0; i < markList.size(); i++) {
                LandMark landMark = markList.get(i);
                paint.setColor(Color.YELLOW);
                // Example: on a 1000 px wide image, contour_left1.x = 20 and contour_right1.x = 60
                // give widthFace = 600 - 200 = 400 px.
                widthFace = landMark.getContour_right1().x / 100 * widthView - landMark.getContour_left1().x / 100 * widthView;
                heightFace = landMark.getContour_chin().y / 100 * heightView - landMark.getLeft_eyebrow_right_corner().y / 100 * heightView;
                // Dot radius, stroke width and label size all scale with the face. A 400 px face
                // gives radius 1.6, a 1.6 px stroke and 19.2 px text (12 * radius), so smaller
                // faces get finer marks.
                float radius = widthFace / 250;
                Log.d("Mainactivity", "radius" + radius);
                Log.d("Mainactivity", "width" + widthView);
                paint.setTextSize(12 * radius);
                paint.setStrokeWidth(radius);
                // Each circle converts one landmark from percent to pixels; for example, x = 50 on
                // a 1000 px image lands at 500 px. The calls cover the contour, eyes, eyebrows,
                // mouth and nose points in turn. None depends on another, so their order only
                // decides which dot overlaps which.
                canvas.drawCircle(landMark.getContour_chin().x / 100 * widthView, landMark.getContour_chin().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getContour_left1().x / 100 * widthView, landMark.getContour_left1().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getContour_left2().x / 100 * widthView, landMark.getContour_left2().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getContour_left3().x / 100 * widthView, landMark.getContour_left3().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getContour_left4().x / 100 * widthView, landMark.getContour_left4().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getContour_left5().x / 100 * widthView, landMark.getContour_left5().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getContour_left6().x / 100 * widthView, landMark.getContour_left6().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getContour_left7().x / 100 * widthView, landMark.getContour_left7().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getContour_left8().x / 100 * widthView, landMark.getContour_left8().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getContour_left9().x / 100 * widthView, landMark.getContour_left9().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getContour_right1().x / 100 * widthView, landMark.getContour_right1().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getContour_right2().x / 100 * widthView, landMark.getContour_right2().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getContour_right3().x / 100 * widthView, landMark.getContour_right3().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getContour_right4().x / 100 * widthView, landMark.getContour_right4().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getContour_right5().x / 100 * widthView, landMark.getContour_right5().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getContour_right6().x / 100 * widthView, landMark.getContour_right6().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getContour_right7().x / 100 * widthView, landMark.getContour_right7().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getContour_right8().x / 100 * widthView, landMark.getContour_right8().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getContour_right9().x / 100 * widthView, landMark.getContour_right9().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getLeft_eye_bottom().x / 100 * widthView, landMark.getLeft_eye_bottom().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getLeft_eye_center().x / 100 * widthView, landMark.getLeft_eye_center().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getLeft_eye_left_corner().x / 100 * widthView, landMark.getLeft_eye_left_corner().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getLeft_eye_lower_left_quarter().x / 100 * widthView, landMark.getLeft_eye_lower_left_quarter().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getLeft_eye_lower_right_quarter().x / 100 * widthView, landMark.getLeft_eye_lower_right_quarter().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getLeft_eye_pupil().x / 100 * widthView, landMark.getLeft_eye_pupil().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getLeft_eye_right_corner().x / 100 * widthView, landMark.getLeft_eye_right_corner().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getLeft_eye_top().x / 100 * widthView, landMark.getLeft_eye_top().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getLeft_eye_upper_left_quarter().x / 100 * widthView, landMark.getLeft_eye_upper_left_quarter().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getLeft_eye_upper_right_quarter().x / 100 * widthView, landMark.getLeft_eye_upper_right_quarter().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getLeft_eyebrow_left_corner().x / 100 * widthView, landMark.getLeft_eyebrow_left_corner().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getLeft_eyebrow_lower_left_quarter().x / 100 * widthView, landMark.getLeft_eyebrow_lower_left_quarter().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getLeft_eyebrow_lower_middle().x / 100 * widthView, landMark.getLeft_eyebrow_lower_middle().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getLeft_eyebrow_lower_right_quarter().x / 100 * widthView, landMark.getLeft_eyebrow_lower_right_quarter().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getLeft_eyebrow_right_corner().x / 100 * widthView, landMark.getLeft_eyebrow_right_corner().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getLeft_eyebrow_upper_left_quarter().x / 100 * widthView, landMark.getLeft_eyebrow_upper_left_quarter().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getLeft_eyebrow_upper_middle().x / 100 * widthView, landMark.getLeft_eyebrow_upper_middle().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getLeft_eyebrow_upper_right_quarter().x / 100 * widthView, landMark.getLeft_eyebrow_upper_right_quarter().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getMouth_left_corner().x / 100 * widthView, landMark.getMouth_left_corner().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getMouth_lower_lip_bottom().x / 100 * widthView, landMark.getMouth_lower_lip_bottom().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getMouth_lower_lip_left_contour1().x / 100 * widthView, landMark.getMouth_lower_lip_left_contour1().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getMouth_lower_lip_left_contour2().x / 100 * widthView, landMark.getMouth_lower_lip_left_contour2().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getMouth_lower_lip_left_contour3().x / 100 * widthView, landMark.getMouth_lower_lip_left_contour3().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getMouth_lower_lip_right_contour1().x / 100 * widthView, landMark.getMouth_lower_lip_right_contour1().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getMouth_lower_lip_right_contour2().x / 100 * widthView, landMark.getMouth_lower_lip_right_contour2().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getMouth_lower_lip_right_contour3().x / 100 * widthView, landMark.getMouth_lower_lip_right_contour3().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getMouth_lower_lip_top().x / 100 * widthView, landMark.getMouth_lower_lip_top().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getMouth_right_corner().x / 100 * widthView, landMark.getMouth_right_corner().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getMouth_upper_lip_bottom().x / 100 * widthView, landMark.getMouth_upper_lip_bottom().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getMouth_upper_lip_left_contour1().x / 100 * widthView, landMark.getMouth_upper_lip_left_contour1().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getMouth_upper_lip_left_contour2().x / 100 * widthView, landMark.getMouth_upper_lip_left_contour2().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getMouth_upper_lip_left_contour3().x / 100 * widthView, landMark.getMouth_upper_lip_left_contour3().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getMouth_upper_lip_right_contour1().x / 100 * widthView, landMark.getMouth_upper_lip_right_contour1().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getMouth_upper_lip_right_contour2().x / 100 * widthView, landMark.getMouth_upper_lip_right_contour2().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getMouth_upper_lip_right_contour3().x / 100 * widthView, landMark.getMouth_upper_lip_right_contour3().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getMouth_upper_lip_top().x / 100 * widthView, landMark.getMouth_upper_lip_top().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getNose_contour_left1().x / 100 * widthView, landMark.getNose_contour_left1().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getNose_contour_left2().x / 100 * widthView, landMark.getNose_contour_left2().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getNose_contour_left3().x / 100 * widthView, landMark.getNose_contour_left3().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getNose_contour_lower_middle().x / 100 * widthView, landMark.getNose_contour_lower_middle().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getNose_contour_right1().x / 100 * widthView, landMark.getNose_contour_right1().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getNose_contour_right2().x / 100 * widthView, landMark.getNose_contour_right2().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getNose_contour_right3().x / 100 * widthView, landMark.getNose_contour_right3().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getNose_left().x / 100 * widthView, landMark.getNose_left().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getNose_right().x / 100 * widthView, landMark.getNose_right().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getNose_tip().x / 100 * widthView, landMark.getNose_tip().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getRight_eye_bottom().x / 100 * widthView, landMark.getRight_eye_bottom().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getRight_eye_center().x / 100 * widthView, landMark.getRight_eye_center().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getRight_eye_left_corner().x / 100 * widthView, landMark.getRight_eye_left_corner().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getRight_eye_lower_left_quarter().x / 100 * widthView, landMark.getRight_eye_lower_left_quarter().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getRight_eye_lower_right_quarter().x / 100 * widthView, landMark.getRight_eye_lower_right_quarter().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getRight_eye_pupil().x / 100 * widthView, landMark.getRight_eye_pupil().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getRight_eye_right_corner().x / 100 * widthView, landMark.getRight_eye_right_corner().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getRight_eye_top().x / 100 * widthView, landMark.getRight_eye_top().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getRight_eye_upper_left_quarter().x / 100 * widthView, landMark.getRight_eye_upper_left_quarter().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getRight_eye_upper_right_quarter().x / 100 * widthView, landMark.getRight_eye_upper_right_quarter().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getRight_eyebrow_left_corner().x / 100 * widthView, landMark.getRight_eyebrow_left_corner().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getRight_eyebrow_lower_left_quarter().x / 100 * widthView, landMark.getRight_eyebrow_lower_left_quarter().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getRight_eyebrow_lower_middle().x / 100 * widthView, landMark.getRight_eyebrow_lower_middle().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getRight_eyebrow_lower_right_quarter().x / 100 * widthView, landMark.getRight_eyebrow_lower_right_quarter().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getRight_eyebrow_right_corner().x / 100 * widthView, landMark.getRight_eyebrow_right_corner().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getRight_eyebrow_upper_left_quarter().x / 100 * widthView, landMark.getRight_eyebrow_upper_left_quarter().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getRight_eyebrow_upper_middle().x / 100 * widthView, landMark.getRight_eyebrow_upper_middle().y / 100 * heightView, radius, paint);
                canvas.drawCircle(landMark.getRight_eyebrow_upper_right_quarter().x / 100 * widthView, landMark.getRight_eyebrow_upper_right_quarter().y / 100 * heightView, radius, paint);

                //draw rule 1
                paint.setColor(Color.RED);
                // Guide ends are built in percent units, and drawZicZacLineHozital scales them to
                // pixels itself. Rule 1 is a dashed line at chin height from contour_left1 to a
                // point past contour_right1.
                PointF A = new PointF(landMark.getContour_left1().x, landMark.getContour_chin().y);
                // B lies right of contour_right1 by a quarter of the face width, converted from
                // pixels back to percent. widthFace 400 px on a 1000 px image adds 400 / 4 / 1000
                // * 100 = 10 points.
                PointF B = new PointF(landMark.getContour_right1().x + widthFace / 4 / widthView * 100, landMark.getContour_chin().y);
                // Both ends share one y, so the helper's interpolation yields that y at every
                // step. Nothing is drawn if A.x is not less than B.x.
                drawZicZacLineHozital(A, B, canvas, paint, heightView, widthView);

                //draw rule 2
                A = new PointF(landMark.getContour_left1().x, landMark.getMouth_lower_lip_top().y);
                // Rule 2 runs at the lower lip top only as far as contour_right4, where the second
                // vertical measuring line stands, and not to the extended right edge.
                B = new PointF(landMark.getContour_right4().x, landMark.getMouth_lower_lip_top().y);
                drawZicZacLineHozital(A, B, canvas, paint, heightView, widthView);

                //draw rule 3
                float YMui = (landMark.getNose_left().y + landMark.getNose_right().y) / 2;
                // Rule 3 sits at YMui, the mean y of nose_left and nose_right. It reaches the
                // extended right edge, so the first vertical line crosses it there.
                A = new PointF(landMark.getContour_left1().x, YMui);
                B = new PointF(landMark.getContour_right1().x + widthFace / 4 / widthView * 100, YMui);
                drawZicZacLineHozital(A, B, canvas, paint, heightView, widthView);

                //draw 4
                float YMatCenter = (landMark.getLeft_eye_center().y + landMark.getRight_eye_center().y) / 2;
                // YMatCenter is the mean of both eye centers. This guide stops at contour_right1
                // and is not extended.
                A = new PointF(landMark.getContour_left1().x, YMatCenter);
                B = new PointF(landMark.getContour_right1().x, YMatCenter);
                drawZicZacLineHozital(A, B, canvas, paint, heightView, widthView);

                //draw rule 6
                float YLongMay = (landMark.getRight_eyebrow_upper_middle().y + landMark.getLeft_eyebrow_upper_middle().y) / 2;
                // YLongMay is the mean of both eyebrow upper middles and sets the top end of both
                // vertical measuring lines drawn next.
                A = new PointF(landMark.getContour_left1().x, YLongMay);
                // Rules 1, 3 and 6 use the same quarter-width offset, so all three end on the x
                // where the first vertical line stands.
                B = new PointF(landMark.getContour_right1().x + widthFace / 4 / widthView * 100, YLongMay);
                drawZicZacLineHozital(A, B, canvas, paint, heightView, widthView);
                // A solid red vertical line at the extended edge spans YLongMay to the chin. Each
                // triangle has its tip at its first point and its base 1 percent away, so it
                // points away from its base. Tips point up at YLongMay, meet from both sides at
                // YMui, and point down at the chin, marking the spans eyebrow-to-nose and
                // nose-to-chin. A second line at contour_right4 gets tips at YLongMay, YMatCenter,
                // YMui, the lower lip top and the chin, which splits it into four spans.
                canvas.drawLine((landMark.getContour_right1().x + widthFace / 4 / widthView * 100) / 100 * widthView,
                        YLongMay / 100 * heightView,
                        (landMark.getContour_right1().x + widthFace / 4 / widthView * 100) / 100 * widthView,
                        landMark.getContour_chin().y / 100 * heightView,
                        paint);

                //draw arrow
                //draw arrow 1
                drawArrow(new PointF((landMark.getContour_right1().x + widthFace / 4 / widthView * 100) * widthView / 100, heightView * YLongMay / 100),
                        new PointF((landMark.getContour_right1().x + widthFace / 4 / widthView * 100 - 1) * widthView / 100, (YLongMay + 1) * heightView / 100),
                        new PointF((landMark.getContour_right1().x + widthFace / 4 / widthView * 100 + 1) * widthView / 100, (YLongMay + 1) * heightView / 100), canvas);

                //draw arrow 2
                drawArrow(new PointF((landMark.getContour_right1().x + widthFace / 4 / widthView * 100) * widthView / 100, heightView * YMui / 100),
                        new PointF((landMark.getContour_right1().x + widthFace / 4 / widthView * 100 - 1) * widthView / 100, (YMui - 1) * heightView / 100),
                        new PointF((landMark.getContour_right1().x + widthFace / 4 / widthView * 100 + 1) * widthView / 100, (YMui - 1) * heightView / 100), canvas);

                //draw arrow 3
                drawArrow(new PointF((landMark.getContour_right1().x + widthFace / 4 / widthView * 100) * widthView / 100, heightView * YMui / 100),
                        new PointF((landMark.getContour_right1().x + widthFace / 4 / widthView * 100 - 1) * widthView / 100, (YMui + 1) * heightView / 100),
                        new PointF((landMark.getContour_right1().x + widthFace / 4 / widthView * 100 + 1) * widthView / 100, (YMui + 1) * heightView / 100), canvas);

                //draw arrow 4
                drawArrow(new PointF((landMark.getContour_right1().x + widthFace / 4 / widthView * 100) * widthView / 100, landMark.getContour_chin().y * heightView / 100),
                        new PointF((landMark.getContour_right1().x + widthFace / 4 / widthView * 100 - 1) * widthView / 100, (landMark.getContour_chin().y - 1) * heightView / 100),
                        new PointF((landMark.getContour_right1().x + widthFace / 4 / widthView * 100 + 1) * widthView / 100, (landMark.getContour_chin().y - 1) * heightView / 100), canvas);


                //draw arrow rule 2
                canvas.drawLine(landMark.getContour_right4().x / 100 * widthView,
                        YLongMay / 100 * heightView,
                        landMark.getContour_right4().x / 100 * widthView,
                        landMark.getContour_chin().y / 100 * heightView,
                        paint);
                //draw arrow 1
                drawArrow(new PointF(landMark.getContour_right4().x * widthView / 100, heightView * YMui / 100),
                        new PointF((landMark.getContour_right4().x - 1) * widthView / 100, (YMui + 1) * heightView / 100),
                        new PointF((landMark.getContour_right4().x + 1) * widthView / 100, (YMui + 1) * heightView / 100), canvas);

                //draw arrow 2
                drawArrow(new PointF(landMark.getContour_right4().x * widthView / 100, landMark.getMouth_lower_lip_top().y * heightView / 100),
                        new PointF((landMark.getContour_right4().x - 1) * widthView / 100, (landMark.getMouth_lower_lip_top().y - 1) * heightView / 100),
                        new PointF((landMark.getContour_right4().x + 1) * widthView / 100, (landMark.getMouth_lower_lip_top().y - 1) * heightView / 100), canvas);
                //draw arrow 3
                drawArrow(new PointF(landMark.getContour_right4().x * widthView / 100, landMark.getMouth_lower_lip_top().y * heightView / 100),
                        new PointF((landMark.getContour_right4().x - 1) * widthView / 100, (landMark.getMouth_lower_lip_top().y + 1) * heightView / 100),
                        new PointF((landMark.getContour_right4().x + 1) * widthView / 100, (landMark.getMouth_lower_lip_top().y + 1) * heightView / 100), canvas);
                //draw arrow 4
                drawArrow(new PointF(landMark.getContour_right4().x * widthView / 100, landMark.getContour_chin().y * heightView / 100),
                        new PointF((landMark.getContour_right4().x - 1) * widthView / 100, (landMark.getContour_chin().y - 1) * heightView / 100),
                        new PointF((landMark.getContour_right4().x + 1) * widthView / 100, (landMark.getContour_chin().y - 1) * heightView / 100), canvas);
                //draw arrow 5
                drawArrow(new PointF(landMark.getContour_right4().x * widthView / 100, heightView * YMui / 100),
                        new PointF((landMark.getContour_right4().x - 1) * widthView / 100, (YMui - 1) * heightView / 100),
                        new PointF((landMark.getContour_right4().x + 1) * widthView / 100, (YMui - 1) * heightView / 100), canvas);

                //draw arrow 6
                drawArrow(new PointF(landMark.getContour_right4().x * widthView / 100, heightView * YMatCenter / 100),
                        new PointF((landMark.getContour_right4().x - 1) * widthView / 100, (YMatCenter + 1) * heightView / 100),
                        new PointF((landMark.getContour_right4().x + 1) * widthView / 100, (YMatCenter + 1) * heightView / 100), canvas);

                //draw arrow 7
                drawArrow(new PointF(landMark.getContour_right4().x * widthView / 100, heightView * YMatCenter / 100),
                        new PointF((landMark.getContour_right4().x - 1) * widthView / 100, (YMatCenter - 1) * heightView / 100),
                        new PointF((landMark.getContour_right4().x + 1) * widthView / 100, (YMatCenter - 1) * heightView / 100), canvas);

                //arrow 8
                drawArrow(new PointF(landMark.getContour_right4().x * widthView / 100, heightView * YLongMay / 100),
                        new PointF((landMark.getContour_right4().x - 1) * widthView / 100, (YLongMay + 1) * heightView / 100),
                        new PointF((landMark.getContour_right4().x + 1) * widthView / 100, (YLongMay + 1) * heightView / 100), canvas);


                // rule 6: tile =(xuong cham-canh mui)/(canh mui - long may)
                float height_face_middle = landMark.getNose_right().y - landMark.getLeft_eyebrow_upper_middle().y;
                // Rule 6 ratio: the lower span (nose_right to chin) over the middle span (left
                // eyebrow upper middle to nose_right). For example, eyebrow 30, nose 50 and chin
                // 80 give 30 / 20 = 1.50. If the eyebrow and nose y values match, float division
                // gives Infinity or NaN, and that text is what gets drawn.
                float height_face_bottom = landMark.getContour_chin().y - landMark.getNose_right().y;
                Log.d("MainActivity", "height_face_middle=" + height_face_middle);
                Log.d("MainActivity", "height_face_bottom=" + height_face_bottom);
                Log.d("MainActivity", "tile=" + height_face_bottom / height_face_middle);
                float hozizal_rule_6 = height_face_bottom / height_face_middle;
                // The labels go 2 percent right of the first vertical line, each at the middle of
                // its span; (y1 + y2) / 200 * heightView is the percent mean turned into pixels.
                // The "1" marks the middle span as the unit that the printed ratio is measured
                // against.
                canvas.drawText("1",
                        (landMark.getContour_right1().x + widthFace / 4 / widthView * 100 + 2) / 100 * widthView,
                        (landMark.getNose_contour_lower_middle().y + landMark.getLeft_eyebrow_upper_middle().y) / 200 * heightView, paint);
                // String.format uses the default locale, so the decimal separator may be a comma
                // on some devices.
                canvas.drawText(String.format("%.2f", hozizal_rule_6),
                        (landMark.getContour_right1().x + widthFace / 4 / widthView * 100 + 2) / 100 * widthView,
                        (landMark.getContour_chin().y + landMark.getNose_contour_lower_middle().y) / 200 * heightView, paint);

                //rule 7
                PointF mui_right_face = new PointF(landMark.getContour_right4().x, landMark.getNose_left().y);
                // Both start points use nose_left's y, including mui_right_face, and take their x
                // from contour_left4 and contour_right4.
                PointF mui_left_face = new PointF(landMark.getContour_left4().x, landMark.getNose_left().y);
                // giaodiem is where the line from mui_left_face through contour_left8 meets the
                // line from mui_right_face through contour_right8, in percent units.
                // getIntersectionOfTwoLines explains the inputs it cannot solve.
                PointF giaodiem = getIntersectionOfTwoLines(mui_left_face, landMark.getContour_left8(), mui_right_face, landMark.getContour_right8());
                // Each dashed line runs from its start point toward giaodiem and is drawn only
                // while the start lies above it (smaller y). If the two lines meet above nose
                // level, nothing appears.
                drawZicZacLine(mui_left_face, giaodiem, canvas, paint, heightView, widthView);
                drawZicZacLine(mui_right_face, giaodiem, canvas, paint, heightView, widthView);

                // Joins the two lower contour points. Their y values may differ, so this dashed
                // line can slope, and each dash's y is interpolated.
                drawZicZacLineHozital(landMark.getContour_left8(), landMark.getContour_right8(),
                        canvas, paint, heightView, widthView);
                //rule 7-1
                float YNoseCenter = (landMark.getNose_tip().y + landMark.getNose_contour_left1().y) / 2;
                // YNoseCenter averages nose_tip.y and nose_contour_left1.y. The two start points
                // of rule 7-1 take the outer eye corners' x at that height.
                PointF mat_left_face = new PointF(landMark.getLeft_eye_left_corner().x, YNoseCenter);
                PointF mat_right_face = new PointF(landMark.getRight_eye_right_corner().x, YNoseCenter);
                drawZicZacLineHozital(mat_left_face, mat_right_face, canvas, paint, heightView, widthView);
                // Same construction as rule 7, but aimed from the eye-corner points at the same
                // contour_left8 and contour_right8. The dashes again show only when the
                // intersection lies below their start.
                PointF giaodiem_rule_7_1 = getIntersectionOfTwoLines(mat_left_face, landMark.getContour_left8(), mat_right_face, landMark.getContour_right8());
                drawZicZacLine(mat_left_face, giaodiem_rule_7_1, canvas, paint, heightView, widthView);
                drawZicZacLine(mat_right_face, giaodiem_rule_7_1, canvas, paint, heightView, widthView);

                // rule 9
                float khoangcachtru = heightFace / (heightView * 8) * 100;
                // khoangcachtru, computed just above, is one eighth of the face height in percent
                // units: heightFace 400 px on a 1000 px tall image gives 400 / 8000 * 100 = 5. The
                // blue vertical guides start that far above left_eye_top and run to the chin. Blue
                // stays set through rule 9-3, until the labels switch back to red.
                paint.setColor(Color.BLUE);

                // noseInset is added to the left nose x and subtracted from the right. A positive
                // value draws the two nose guides toward each other by that many points; at 0 they
                // sit on the nose points.
                int noseInset = 0;

                // Vertical guides at the nose sides. Both ends share an x, so getXFromTwoPoints
                // returns that x for every dash.
                drawZicZacLine(new PointF(landMark.getNose_left().x + noseInset, landMark.getLeft_eye_top().y - khoangcachtru),
                        new PointF(landMark.getNose_left().x + noseInset, landMark.getContour_chin().y),
                        canvas, paint, heightView, widthView);
                drawZicZacLine(new PointF(landMark.getNose_right().x - noseInset, landMark.getLeft_eye_top().y - khoangcachtru),
                        new PointF(landMark.getNose_right().x - noseInset, landMark.getContour_chin().y),
                        canvas, paint, heightView, widthView);

                //rule 9-1
                drawZicZacLine(new PointF(landMark.getMouth_left_corner().x, landMark.getNose_tip().y),
                        new PointF(landMark.getMouth_left_corner().x, landMark.getContour_chin().y),
                        canvas, paint, heightView, widthView);
                // The rule 9-1 guides run from nose tip height down to the chin at each mouth
                // corner, so they cover only the lower face.
                drawZicZacLine(new PointF(landMark.getMouth_right_corner().x, landMark.getNose_tip().y),
                        new PointF(landMark.getMouth_right_corner().x, landMark.getContour_chin().y),
                        canvas, paint, heightView, widthView);
                // Solid line between the mouth corners, at the midpoint of upper lip top and
                // nose_contour_lower_middle. The triangles at its ends have their bases 1 percent
                // inward, so they point outward and mark the mouth width that text_witdh_mouth
                // labels later.
                canvas.drawLine(landMark.getMouth_left_corner().x * widthView / 100, (landMark.getMouth_upper_lip_top().y + landMark.getNose_contour_lower_middle().y) * heightView / 200,
                        landMark.getMouth_right_corner().x * widthView / 100, (landMark.getMouth_upper_lip_top().y + landMark.getNose_contour_lower_middle().y) * heightView / 200, paint);
                // Here y is a sum divided by 200, so the ±1 inside the sum moves y by only half a
                // percent. These bases are 1 percent tall, half the size of the other arrowheads.
                drawArrowBlue(new PointF(landMark.getMouth_left_corner().x * widthView / 100, (landMark.getMouth_upper_lip_top().y + landMark.getNose_contour_lower_middle().y) * heightView / 200),
                        new PointF((landMark.getMouth_left_corner().x + 1) * widthView / 100, (landMark.getMouth_upper_lip_top().y + landMark.getNose_contour_lower_middle().y - 1) * heightView / 200), new PointF((landMark.getMouth_left_corner().x + 1) * widthView / 100, (landMark.getMouth_upper_lip_top().y + landMark.getNose_contour_lower_middle().y + 1) * heightView / 200), canvas);
                // draw arrow duoi
                drawArrowBlue(new PointF(landMark.getMouth_right_corner().x * widthView / 100, (landMark.getMouth_upper_lip_top().y + landMark.getNose_contour_lower_middle().y) * heightView / 200),
                        new PointF((landMark.getMouth_right_corner().x - 1) * widthView / 100, (landMark.getMouth_upper_lip_top().y + landMark.getNose_contour_lower_middle().y - 1) * heightView / 200), new PointF((landMark.getMouth_right_corner().x - 1) * widthView / 100, (landMark.getMouth_upper_lip_top().y + landMark.getNose_contour_lower_middle().y + 1) * heightView / 200), canvas);

                // Together with the nose and contour verticals, the outer-eye-corner verticals
                // form the six boundaries of the five width segments measured further down.
                drawZicZacLine(new PointF(landMark.getLeft_eye_left_corner().x, landMark.getLeft_eye_top().y - khoangcachtru),
                        new PointF(landMark.getLeft_eye_left_corner().x, landMark.getContour_chin().y),
                        canvas, paint, heightView, widthView);
                drawZicZacLine(new PointF(landMark.getRight_eye_right_corner().x, landMark.getLeft_eye_top().y - khoangcachtru),
                        new PointF(landMark.getRight_eye_right_corner().x, landMark.getContour_chin().y),
                        canvas, paint, heightView, widthView);

                //rule 9-2
                drawZicZacLine(new PointF(landMark.getContour_left1().x, landMark.getLeft_eye_top().y - khoangcachtru),
                        new PointF(landMark.getContour_left1().x, landMark.getContour_chin().y),
                        canvas, paint, heightView, widthView);
                // Rule 9-2 adds the face edges at contour_left1 and contour_right1, the outer
                // boundaries of those five segments.
                drawZicZacLine(new PointF(landMark.getContour_right1().x, landMark.getLeft_eye_top().y - khoangcachtru),
                        new PointF(landMark.getContour_right1().x, landMark.getContour_chin().y),
                        canvas, paint, heightView, widthView);

                // yMat averages both eye tops, and the horizontal line sits khoangcachtru above
                // it. The vertical guides instead start from the left eye top alone.
                float yMat = (landMark.getLeft_eye_top().y + landMark.getRight_eye_top().y) / 2;
                // Solid blue line across the face from contour_left1 to contour_right1. The
                // arrowheads after it place tips on the six boundaries: one outward-facing tip at
                // each edge and a pair meeting tip to tip at each inner boundary, so every segment
                // shows both of its ends.
                canvas.drawLine(landMark.getContour_left1().x * widthView / 100, (yMat - khoangcachtru) * heightView / 100,
                        landMark.getContour_right1().x * widthView / 100, (yMat - khoangcachtru) * heightView / 100, paint);
                drawArrowBlue(new PointF(landMark.getContour_left1().x * widthView / 100, (yMat - khoangcachtru) * heightView / 100),
                        new PointF((landMark.getContour_left1().x + 1) * widthView / 100, (yMat - khoangcachtru - 1) * heightView / 100), new PointF((landMark.getContour_left1().x + 1) * widthView / 100, (yMat - khoangcachtru + 1) * heightView / 100), canvas);
                // draw arrow duoi
                drawArrowBlue(new PointF(landMark.getLeft_eye_left_corner().x * widthView / 100, (yMat - khoangcachtru) * heightView / 100),
                        new PointF((landMark.getLeft_eye_left_corner().x - 1) * widthView / 100, (yMat - khoangcachtru - 1) * heightView / 100), new PointF((landMark.getLeft_eye_left_corner().x - 1) * widthView / 100, (yMat - khoangcachtru + 1) * heightView / 100), canvas);

                drawArrowBlue(new PointF(landMark.getLeft_eye_left_corner().x * widthView / 100, (yMat - khoangcachtru) * heightView / 100),
                        new PointF((landMark.getLeft_eye_left_corner().x + 1) * widthView / 100, (yMat - khoangcachtru - 1) * heightView / 100), new PointF((landMark.getLeft_eye_left_corner().x + 1) * widthView / 100, (yMat - khoangcachtru + 1) * heightView / 100), canvas);

                // The nose-boundary tips add and subtract noseInset the same way the nose
                // verticals do, so they stay on those lines if it changes.
                drawArrowBlue(new PointF((landMark.getNose_left().x + noseInset) * widthView / 100, (yMat - khoangcachtru) * heightView / 100),
                        new PointF((landMark.getNose_left().x - 1 + noseInset) * widthView / 100, (yMat - khoangcachtru - 1) * heightView / 100), new PointF((landMark.getNose_left().x - 1 + noseInset) * widthView / 100, (yMat - khoangcachtru + 1) * heightView / 100), canvas);
                drawArrowBlue(new PointF((landMark.getNose_left().x + noseInset) * widthView / 100, (yMat - khoangcachtru) * heightView / 100),
                        new PointF((landMark.getNose_left().x + 1 + noseInset) * widthView / 100, (yMat - khoangcachtru - 1) * heightView / 100), new PointF((landMark.getNose_left().x + 1 + noseInset) * widthView / 100, (yMat - khoangcachtru + 1) * heightView / 100), canvas);

                drawArrowBlue(new PointF((landMark.getNose_right().x - noseInset) * widthView / 100, (yMat - khoangcachtru) * heightView / 100),
                        new PointF((landMark.getNose_right().x - 1 - noseInset) * widthView / 100, (yMat - khoangcachtru - 1) * heightView / 100), new PointF((landMark.getNose_right().x - 1 - noseInset) * widthView / 100, (yMat - khoangcachtru + 1) * heightView / 100), canvas);
                drawArrowBlue(new PointF((landMark.getNose_right().x - noseInset) * widthView / 100, (yMat - khoangcachtru) * heightView / 100),
                        new PointF((landMark.getNose_right().x + 1 - noseInset) * widthView / 100, (yMat - khoangcachtru - 1) * heightView / 100), new PointF((landMark.getNose_right().x + 1 - noseInset) * widthView / 100, (yMat - khoangcachtru + 1) * heightView / 100), canvas);

                drawArrowBlue(new PointF(landMark.getRight_eye_right_corner().x * widthView / 100, (yMat - khoangcachtru) * heightView / 100),
                        new PointF((landMark.getRight_eye_right_corner().x - 1) * widthView / 100, (yMat - khoangcachtru - 1) * heightView / 100), new PointF((landMark.getRight_eye_right_corner().x - 1) * widthView / 100, (yMat - khoangcachtru + 1) * heightView / 100), canvas);
                drawArrowBlue(new PointF(landMark.getRight_eye_right_corner().x * widthView / 100, (yMat - khoangcachtru) * heightView / 100),
                        new PointF((landMark.getRight_eye_right_corner().x + 1) * widthView / 100, (yMat - khoangcachtru - 1) * heightView / 100), new PointF((landMark.getRight_eye_right_corner().x + 1) * widthView / 100, (yMat - khoangcachtru + 1) * heightView / 100), canvas);

                // Only one outward-pointing tip is drawn at contour_right1, matching the single
                // one at contour_left1.
                drawArrowBlue(new PointF(landMark.getContour_right1().x * widthView / 100, (yMat - khoangcachtru) * heightView / 100),
                        new PointF((landMark.getContour_right1().x - 1) * widthView / 100, (yMat - khoangcachtru - 1) * heightView / 100), new PointF((landMark.getContour_right1().x - 1) * widthView / 100, (yMat - khoangcachtru + 1) * heightView / 100), canvas);

                //draw rule 9-3
                canvas.drawLine(landMark.getNose_left().x * widthView / 100, landMark.getNose_tip().y * heightView / 100,
                        landMark.getNose_right().x * widthView / 100, landMark.getNose_tip().y * heightView / 100, paint);
                // Rule 9-3 is a solid line at nose tip height between nose_left and nose_right,
                // with outward tips. It marks the nose width that serves as the unit for the mouth
                // ratio, and the "1" drawn later sits 2 percent above it.
                drawArrowBlue(new PointF(landMark.getNose_left().x * widthView / 100, landMark.getNose_tip().y * heightView / 100),
                        new PointF((landMark.getNose_left().x + 1) * widthView / 100, (landMark.getNose_tip().y - 1) * heightView / 100), new PointF((landMark.getNose_left().x + 1) * widthView / 100, (landMark.getNose_tip().y + 1) * heightView / 100), canvas);
                drawArrowBlue(new PointF(landMark.getNose_right().x * widthView / 100, landMark.getNose_tip().y * heightView / 100),
                        new PointF((landMark.getNose_right().x - 1) * widthView / 100, (landMark.getNose_tip().y - 1) * heightView / 100), new PointF((landMark.getNose_right().x - 1) * widthView / 100, (landMark.getNose_tip().y + 1) * heightView / 100), canvas);


                // Five horizontal segments across the face in percent units: from contour_left1
                // through the left eye corner, nose_left, nose_right and the right eye corner to
                // contour_right1.
                float witdh1 = landMark.getLeft_eye_left_corner().x - landMark.getContour_left1().x;
                float witdh2 = landMark.getNose_left().x - landMark.getLeft_eye_left_corner().x;
                float witdh3 = landMark.getNose_right().x - landMark.getNose_left().x - 0;
                float witdh4 = landMark.getRight_eye_right_corner().x - landMark.getNose_right().x;
                float witdh5 = landMark.getContour_right1().x - landMark.getRight_eye_right_corner().x;
                float widthMouth = landMark.getMouth_right_corner().x - landMark.getMouth_left_corner().x;
                // The segments telescope, so width_count equals contour_right1.x minus
                // contour_left1.x. Scaling each by 5 / width_count makes the five values sum to 5,
                // so an evenly split face reads 1.00 each. A 50 point face split 12, 9, 8, 9, 12
                // reads 1.20, 0.90, 0.80, 0.90, 1.20.
                float width_count=witdh1+witdh2+witdh3+witdh4+witdh5;

                String text_witdh1 = String.format("%.2f", witdh1/width_count*5);
                String text_witdh2 = String.format("%.2f", witdh2/width_count*5);
                String text_witdh3 = String.format("%.2f", witdh3/width_count*5);
                String text_witdh4 = String.format("%.2f", witdh4/width_count*5);
                String text_witdh5 = String.format("%.2f", witdh5/width_count*5);
                // Mouth width relative to nose width (witdh3): a 12 point mouth and an 8 point
                // nose give 1.50. A zero nose width gives Infinity or NaN.
                String text_witdh_mouth = String.format("%.2f", widthMouth / witdh3);
                Log.d("text", text_witdh1);
                Log.d("text", text_witdh2);
                Log.d("text", text_witdh3);
                Log.d("text", text_witdh4);
                Log.d("text", text_witdh5);
                Log.d("text", text_witdh_mouth);
                // Labels go back to red. The text size is still the 12 * radius set at the top of
                // the loop.
                paint.setColor(Color.RED);
                // Each label is centred over its segment: the segment's middle x in pixels ((x1 +
                // x2) * widthView / 200) minus half the measured text width. The mouth label sits
                // 1 percent above the mouth-width line, because 2 is subtracted before the sum is
                // halved.
                canvas.drawText(text_witdh_mouth,
                        (landMark.getMouth_right_corner().x + landMark.getMouth_left_corner().x) * widthView / 200 - getWidthText(text_witdh_mouth, paint) / 2,
                        (landMark.getMouth_upper_lip_top().y + landMark.getNose_contour_lower_middle().y - 2) * heightView / 200, paint);

                // The five width labels share one baseline, 2 percent above left_eye_top -
                // khoangcachtru, which is near the blue horizontal line.
                canvas.drawText(text_witdh1,
                        (landMark.getLeft_eye_left_corner().x + landMark.getContour_left1().x) * widthView / 200 - getWidthText(text_witdh1, paint) / 2,
                        (landMark.getLeft_eye_top().y - khoangcachtru - 2) * heightView / 100, paint);
                canvas.drawText(text_witdh2,
                        (+landMark.getNose_left().x + landMark.getLeft_eye_left_corner().x) * widthView / 200 - getWidthText(text_witdh2, paint) / 2,
                        (landMark.getLeft_eye_top().y - khoangcachtru - 2) * heightView / 100, paint);
                canvas.drawText(text_witdh3,
                        (landMark.getNose_right().x + landMark.getNose_left().x) * widthView / 200 - getWidthText(text_witdh3, paint) / 2,
                        (landMark.getLeft_eye_top().y - khoangcachtru - 2) * heightView / 100, paint);
                canvas.drawText(text_witdh4,
                        (landMark.getRight_eye_right_corner().x + landMark.getNose_right().x) * widthView / 200 - getWidthText(text_witdh4, paint) / 2,
                        (landMark.getLeft_eye_top().y - khoangcachtru - 2) * heightView / 100, paint);
                canvas.drawText(text_witdh5,
                        (landMark.getContour_right1().x + landMark.getRight_eye_right_corner().x) * widthView / 200 - getWidthText(text_witdh5, paint) / 2,
                        (landMark.getLeft_eye_top().y - khoangcachtru - 2) * heightView / 100, paint);

                // draw 1 rule2
                canvas.drawText("1",
                        (landMark.getNose_right().x + landMark.getNose_left().x) * widthView / 200 - getWidthText("1", paint) / 2,
                        (landMark.getNose_tip().y - 2) * heightView / 100, paint);


                //draw rule 8

                float height_1 = -landMark.getNose_right().y + landMark.getMouth_lower_lip_top().y;
                // Rule 8 spans in percent units, from top to bottom: height_4 runs from eyebrow to
                // eye center, height_3 from eye center to nose, height_1 from nose to lower lip
                // top, and height_2 from lower lip top to chin. All three ratios divide by
                // height_2, so the lip-to-chin span is the unit. For example, nose 50, lip 60 and
                // chin 80 give height_1 / height_2 = 10 / 20 = 0.50.
                float height_2 = -landMark.getMouth_lower_lip_top().y + landMark.getContour_chin().y;
                float height_3 = -landMark.getRight_eye_center().y + landMark.getNose_right().y;
                float height_4 = -landMark.getRight_eyebrow_upper_middle().y + landMark.getRight_eye_center().y;
                float ratioHozital = height_1 / height_2;
                float rateVertical = height_3 / height_2;
                // Eye openings and the gap between the lips, in percent of image height, are used
                // only in the score's penalty term.
                float heightLeftEye = landMark.getLeft_eye_bottom().y - landMark.getLeft_eye_top().y;
                float heightRightEye = landMark.getRight_eye_bottom().y - landMark.getRight_eye_top().y;
                float heightMouth = landMark.getMouth_lower_lip_top().y - landMark.getMouth_upper_lip_bottom().y;


                // Rule 8 labels sit 2 percent right of contour_right5, at the middle of the spans
                // along the contour_right4 line: "1" for lip to chin, then the three ratios going
                // up. The label heights use YMui, YMatCenter and yMat, while the ratios use
                // nose_right, the right eye center and the right eyebrow.
                canvas.drawText("1", (landMark.getContour_right5().x + 2) / 100 * widthView,
                        (landMark.getContour_chin().y + landMark.getMouth_lower_lip_top().y) / 200 * heightView, paint);
                String hozital_rule_8 = String.format("%.2f", ratioHozital);
                canvas.drawText(hozital_rule_8, (landMark.getContour_right5().x + 2) / 100 * widthView,
                        (landMark.getMouth_lower_lip_top().y + YMui) / 200 * heightView, paint);
                String vertical_rule_8 = String.format("%.2f", rateVertical);
                canvas.drawText(vertical_rule_8, (landMark.getContour_right5().x + 2) / 100 * widthView,
                        (YMui + YMatCenter) / 200 * heightView, paint);
                String vertical_rule_8_1 = String.format("%.2f", (height_4 / height_2));
                canvas.drawText(vertical_rule_8_1, (landMark.getContour_right5().x + 2) / 100 * widthView,
                        (YMatCenter + yMat) / 200 * heightView, paint);

                //rule 10 - rate face
                paint.setTextSize(60 * radius);
                // The text size was just raised to 60 * radius for this one label, and the next
                // face sets it back to 12 * radius. The score takes the rule 8 ratios, the five
                // normalised widths and the mouth-to-nose ratio, recomputed here and not parsed
                // from the label strings, plus the raw eye and mouth heights.
                float rate = getRate(ratioHozital, rateVertical,(height_4 / height_2),
                        witdh1/width_count*5, witdh2/width_count*5, witdh3/width_count*5, witdh4/width_count*5,witdh5/width_count*5,
                        widthMouth / witdh3,
                        heightLeftEye, heightRightEye, heightMouth);
                // Centred over the face between contour_left1 and contour_right1, with its
                // baseline 1.5 times khoangcachtru plus 2 percent above left_eye_top, so it sits
                // above the width labels.
                canvas.drawText(String.format("%.2f",rate),
                        (landMark.getContour_left1().x + landMark.getContour_right1().x) * widthView / 200 - getWidthText(String.format("%.2f",rate), paint) / 2,
                        (landMark.getLeft_eye_top().y - 1.5f*khoangcachtru - 2) * heightView / 100, paint);
            }

            // After all faces, the paint is set up for the corner tag. canvas.getWidth() / 50 and
            // / 10 are integer divisions, so a 1000 px wide image gets a 20 px stroke and 100 px
            // text.
            paint.setStrokeWidth(canvas.getWidth() / 50);
            paint.setTextSize(canvas.getWidth() / 10);
            paint.setColor(Color.BLUE);
            String cuoi = "#BeautyFaceRatio";
            // Right-aligned 5 px in from the right edge using the measured text width, with its
            // baseline 5 px above the bottom. It is drawn once, even when markList is empty.
            canvas.drawText(cuoi, canvas.getWidth() - getWidthText(cuoi, paint) - 5, canvas.getHeight() - 5, paint);

        } catch (OutOfMemoryError error) {
            error.printStackTrace();
            // Returns the source bitmap and not a partly drawn copy. A caller can tell that
            // drawing failed only by checking whether the result is the same object as the input.
            return mBitmap;
        }
        return mutableBitmap;
    }

    /**
     * Width in pixels of the tight bounds of str under the paint's current text size, used to
     * centre or right-align labels. The bounds cover only inked pixels, so the result can be a
     * little less than the text's advance width.
     */
    private int getWidthText(String str, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(str, 0, str.length(), bounds);
        return bounds.width();
    }

    /**
     * Fills triangle A-B-C in red. The points are in pixels, and in every call here A is the tip
     * and B-C the base. Using its own paint leaves the shared paint's settings untouched. The
     * fixed 2 px stroke adds a thin outline that does not scale with the image.
     */
    private void drawArrow(PointF A, PointF B, PointF C, Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(2);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        Path path = new Path();
        // With a single closed triangle, EVEN_ODD fills the same area as the default rule; the
        // lineTo back to A and close() both end the outline where it started.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.moveTo(A.x, A.y);
        path.lineTo(B.x, B.y);
        path.lineTo(C.x, C.y);
        path.lineTo(A.x, A.y);
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * Same as drawArrow but in blue; used for the arrowheads on the blue mouth, face-width and
     * nose lines.
     */
    private void drawArrowBlue(PointF A, PointF B, PointF C, Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(2);
        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.moveTo(A.x, A.y);
        path.lineTo(B.x, B.y);
        path.lineTo(C.x, C.y);
        path.lineTo(A.x, A.y);
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * Returns the x where line A-B reaches height Cy, interpolated from B. With A (10, 0) and B
     * (20, 10), Cy = 5 gives 20 - (-10) / 10 * (5 - 10) = 15. It needs A.y != B.y, which
     * drawZicZacLine ensures by checking A.y < B.y first. When A.x equals B.x, it returns that x
     * for any Cy.
     */
    private float getXFromTwoPoints(PointF A, PointF B, float Cy) {
        return B.x - (A.x - B.x) / (B.y - A.y) * (Cy - B.y);
    }

    /**
     * Returns the y of line A-B at x = Cx. With A (0, 10) and B (10, 30), Cx = 5 gives (10 - 5) *
     * 20 / -10 + 30 = 20. It needs A.x != B.x, which drawZicZacLineHozital checks first. When A.y
     * equals B.y, it returns B.y.
     */
    private float getYFromTwoPoints(PointF A, PointF B, float Cx) {
        return (B.x - Cx) * (B.y - A.y) / (A.x - B.x) + B.y;
    }

    /**
     * Draws a dashed line from A down to B, both in percent units. From A.y it draws a dash
     * covering 1 percent of height, skips 1, and repeats, following the slope through
     * getXFromTwoPoints. Nothing is drawn unless A.y < B.y, so the upper point must come first.
     * For A.y = 40 and B.y = 45, the dashes are 40-41, 42-43 and 44-45. The last dash can reach up
     * to 1 percent past B.
     */
    private void drawZicZacLine(PointF A, PointF B, Canvas canvas, Paint paint, int height, int width) {
        Log.d("Main", "A.y" + A.y);
        Log.d("Main", "B.y" + B.y);
        Log.d("Main", "height" + height);
        float a = A.y;
        float b = B.y;
        Log.d("Main", "a=" + a);
        Log.d("Main", "b=" + b);
        if (a < b) {
            while (a < b) {
                // Both ends of each dash are turned into pixels here. Only the dash's vertical
                // extent is fixed at 1 percent, so sloped lines get longer dashes on screen.
                canvas.drawLine(width * (getXFromTwoPoints(A, B, a) / 100), height * a / 100, width * (getXFromTwoPoints(A, B, 1 + a) / 100), height * ((1 + a) / 100), paint);
                // A step of 2 leaves a 1 percent gap after each 1 percent dash. The log call
                // inside the loop runs once per dash.
                a += 2;
                Log.d("Main", "drawZicZacLine:a=" + a);
            }
        }
    }

    /**
     * Dashed line from A rightward to B in percent units, stepping along x. Each dash spans 1
     * percent of width, with its y taken from getYFromTwoPoints, followed by a 1 percent gap.
     * Nothing is drawn unless A.x < B.x, so the left point must come first, and a dash can run up
     * to 1 percent past B.x. Sloped pairs such as contour_left8 to contour_right8 are followed,
     * not flattened.
     */
    private void drawZicZacLineHozital(PointF A, PointF B, Canvas canvas, Paint paint, int height, int width) {
        Log.d("Main", "A.y" + A.y);
        Log.d("Main", "B.y" + B.y);
        Log.d("Main", "height" + height);
        float a = A.x;
        float b = B.x;
        Log.d("Main", "a=" + a);
        Log.d("Main", "b=" + b);
        if (a < b) {
            while (a < b) {
                canvas.drawLine(width * (a / 100), getYFromTwoPoints(A, B, a) * height / 100, width * ((1 + a) / 100), height * (getYFromTwoPoints(A, B, 1 + a) / 100), paint);
                a += 2;
                Log.d("Main", "drawZicZacLine:a=" + a);
            }
        }
    }

    /**
     * Intersects line A-B with line C-D in slope-intercept form: a, b and aa, bb are the slopes
     * and intercepts, and x solves a*x + b = aa*x + bb. For A (0, 0), B (2, 2), C (0, 4) and D (4,
     * 0), a = 1, b = 0, aa = -1 and bb = 4, so x = 4 / 2 = 2 and y = 2. A vertical input line
     * (equal x) or parallel lines (a == aa) give infinite or NaN coordinates in float arithmetic.
     */
    private PointF getIntersectionOfTwoLines(PointF A, PointF B, PointF C, PointF D) {
        float a = (A.y - B.y) / (A.x - B.x);
        float b = A.y - A.x * a;
        float aa = (C.y - D.y) / (C.x - D.x);
        float bb = C.y - C.x * aa;
        float x = (bb - b) / (a - aa);
        float y = (a * x + b);
        return new PointF(x, y);
    }

    /**
     * Returns the acute angle in degrees between line A-B and line C-D, computed from their slopes
     * as acos(|1 + a*b| / sqrt((1 + a^2)(1 + b^2))), so the result lies between 0 and 90. Slopes 1
     * and 0 give acos(1 / sqrt(2)) = 45. A vertical segment makes its slope infinite and the
     * result NaN.
     */
    private double getCornerOfTwoLines(PointF A, PointF B, PointF C, PointF D) {
        float a = (A.y - B.y) / (A.x - B.x);
        float b = (C.y - D.y) / (C.x - D.x);
        Log.d("Main", "getCornerOfTwoLines a1=" + b + "/a2=" + a);
        return Math.acos(Math.abs(1 + a * b) / Math.sqrt((1 + a * a) * (1 + b * b))) * 180 / Math.PI;
    }

    // Scores the face up to 9.99 by how close each ratio is to its ideal value,
    // minus a penalty for uneven eyes and an open mouth.
    private float getRate(float height2,float height3,float height4, float witdh1, float witdh2, float witdh3, float witdh4, float witdh5,
                          float widthMouth, float heightLeftEye, float heightRightEye, float heightMouth) {
        // worst sets how much a full miss costs. Each term is 10 - 9 * deviation, so a deviation
        // of 1 still leaves 1 point, and a term drops to 0 only past about 1.11 (1 / 0.9).
        float worst=0.9f;
        // The three height ratios arrive in the caller's order (ratioHozital, rateVertical,
        // height_4 / height_2) and are scored by relative deviation from 0.6, 1.4 and 0.6. For
        // example, height2 = 0.5 gives |0.6 - 0.5| / 0.6 = 0.167 and a term of 10 - 9 * 0.167 =
        // 8.5.
        float rate1 = 10f-10f * worst * Math.abs(0.6f - height2) / 0.6f ;
        float rate2 = 10f-10f * worst * Math.abs(1.4f - height3) / 1.4f ;
        float rate3 = 10f-10f * worst * Math.abs(0.6f - height4) / 0.6f ;
        // The width terms use absolute deviation, not divided by the target: 1 for the four outer
        // segments and 1.2 for the nose segment. The caller's five inputs sum to 5, so widening
        // the nose segment narrows the others.
        float rate4 = 10f-10f * worst * Math.abs(1f - witdh1);
        float rate5 = 10f-10f * worst * Math.abs(1f - witdh2);
        float rate6 = 10f-10f * worst * Math.abs(1.2f - witdh3);
        float rate7 = 10f-10f * worst * Math.abs(1f - witdh4);
        float rate8 = 10f-10f * worst * Math.abs(1f - witdh5);
        // The mouth-to-nose ratio is scored by relative deviation from 1.618, so exactly 1.618
        // scores 10.
        float rate9 = 10f-10f * worst * Math.abs(1.618f - widthMouth) / 1.618f;

        Log.d("rate1", "" + rate1);
        // Clamping each term at 0 keeps one far-off ratio from dragging the average below what the
        // others earn. A NaN term is not caught by these checks and passes through.
        if (rate1 < 0f) rate1 = 0;
        if (rate2 < 0f) rate2 = 0;
        if (rate3 < 0f) rate3 = 0;
        if (rate4 < 0f) rate4 = 0;
        if (rate5 < 0f) rate5 = 0;
        if (rate6 < 0f) rate6 = 0;
        if (rate7 < 0f) rate7 = 0;
        if (rate8 < 0f) rate8 = 0;
        if (rate9 < 0f) rate9 = 0;

        // Eye height difference relative to their sum, times 5, plus the lip gap relative to the
        // summed eye heights, times 2. Eyes of 2 and 2 with a lip gap of 1 give 0 + 1 / 4 * 2 =
        // 0.5. Equal eyes and closed lips give 0, and two zero eye heights make it NaN.
        float down = (Math.abs(heightLeftEye - heightRightEye) / Math.abs(heightLeftEye + heightRightEye)) * 5f
                + (Math.abs(heightMouth) / Math.abs(heightLeftEye + heightRightEye)) * 2f;

        Log.d("down=", "" + down);
        // Mean of the nine terms minus the penalty plus 0.5; nine perfect terms with no penalty
        // give 10.5, which is cut to 9.99. There is no lower bound, so a large penalty can make
        // the result negative. A NaN from any input stays NaN, because the comparison with 9.99 is
        // false.
        float rate = (rate1 + rate2 + rate3 + rate4 + rate5 + rate6 + rate7 + rate8 + rate9) / 9 - down +0.5f;
        if (rate > 9.99f) rate = 9.99f;
        return rate;
    }
}
