/*
 * Draws a face-mask drawable over a mutable copy of the input bitmap once per LandMark and stamps
 * a text label in the bottom-right corner. Mask size and placement come from the eye centers and
 * chin point. Landmark coordinates are read as percentages of the canvas size. The per-face fields
 * are overwritten on each loop pass, so after a call they hold the last face's values. An empty
 * list returns an unmarked copy.
 */
package com.altatra.beautyplus.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.altatra.beautyplus.R;

import java.util.List;

public class MaskView {
    private Bitmap bitmap;
    private List<LandMark> landMark;
    private float radius = 5f;
    private Paint paint;
    private Bitmap bitmapMask;
    Context context;
    /**
     * Per-face placement in landmark percent units, rewritten for each face.
     */
    float xTop, yTop, widthFace, heightFace;

    float width, height;
    private static final String TAG = "MaskView";

    public MaskView(Bitmap bitmap, List<LandMark> landMark, Context context) {
        this.bitmap = bitmap;
        this.landMark = landMark;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        this.context = context;
    }

    public Bitmap getFaceMask() {
        // The drawable is decoded again on every call.
        bitmapMask = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_face_mask_600);
        Bitmap workingBitmap = Bitmap.createBitmap(bitmap);
        // Canvas needs a mutable bitmap, so drawing happens on this copy.
        Bitmap bitmapOut = workingBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmapOut);

        for (int i = 0; i < landMark.size(); i++) {
            LandMark mark = landMark.get(i);
            PointF center = PointFUtil.getPointFCenter(mark.getLeft_eye_center(), mark.getRight_eye_center());
            // Width scales eye distance by 60/29, so an eye distance of 29 gives 60. Height scales
            // the eye-center-to-chin distance by 81/48, so 48 gives 81.
            widthFace = (PointFUtil.getDistanceOfTwoPoints(mark.getLeft_eye_center(), mark.getRight_eye_center()) / 29) * 60;
            heightFace = (PointFUtil.getDistanceOfTwoPoints(mark.getContour_chin(), center) / 48) * 81;
            Log.d(TAG, "widthFace=" + widthFace);
            Log.d(TAG, "heightFace=" + heightFace);
            xTop = center.x - (widthFace / 2);
            // Puts the eye midpoint 33/81 of the mask height below its top edge. With heightFace
            // 81, yTop is center.y - 33.
            yTop = center.y - (heightFace / 81) * 33;
            width = canvas.getWidth();
            height = canvas.getHeight();
            Log.d(TAG, "width=" + width);
            Log.d(TAG, "height=" + height);

            paint.setStrokeWidth(width / 300);
            RectF rect;

            // Converts percent units to pixels. xTop 20 on a 1000-px-wide canvas gives a left edge
            // at 200.
            rect = new RectF(xTop / 100 * width, yTop / 100 * height, (xTop + widthFace) / 100 * width, (yTop + heightFace) / 100 * height);
            Log.d(TAG, "xTop=" + xTop);
            Log.d(TAG, "yTop=" + yTop);
            Log.d(TAG, "xTop + widthFace=" + (xTop + widthFace));
            Log.d(TAG, "yTop + height=" + (yTop + height));
            canvas.drawBitmap(bitmapMask, null, rect, null);

            // On a 1000-px-wide canvas the label text size is 100.
            paint.setStrokeWidth(canvas.getWidth() / 50);
            paint.setTextSize(canvas.getWidth() / 10);
            paint.setColor(Color.BLUE);
            String goldenratioface = "#BeautyFaceRatio";
            // Right-aligned with a 5-px margin, baseline 5 px above the bottom. It is redrawn at
            // the same spot for each face.
            canvas.drawText(goldenratioface, canvas.getWidth() - getWidthText(goldenratioface, paint) - 5, canvas.getHeight() - 5, paint);
        }

        return bitmapOut;
    }

    private int getWidthText(String text, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Width of the tight glyph bounds, not the advance width.
        return bounds.width();
    }
}
