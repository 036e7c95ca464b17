/*
 * Stand-in for Android-Image-Cropper's CropImageView (com.theartofdev.edmodo.cropper), which no
 * registry serves. It shows the image, turned by the rotations so far and fitted into the view,
 * framed by the crop window: with a fixed ratio the largest centred window of that ratio, else the
 * whole image. saveCroppedImageAsync writes that window as a JPEG on a background thread.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

public class CropImageView extends View {
    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Uri uri;

        CropResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    /** The bitmap turned by the rotations so far. */
    private Bitmap image;
    private int degrees;
    private boolean fixedAspectRatio;
    private int aspectRatioX = 1, aspectRatioY = 1;
    private OnCropImageCompleteListener listener;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(3);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        turn();
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        invalidate();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        invalidate();
    }

    public void rotateImage(int degrees) {
        this.degrees = ((this.degrees + degrees) % 360 + 360) % 360;
        turn();
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        this.listener = listener;
    }

    private void turn() {
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            image = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        invalidate();
    }

    /** The crop window in the turned image's pixels. */
    private Rect window() {
        // The window is computed here, always centred and of fixed size, and nothing lets the user
        // move or resize it by touch, unlike the library's crop window, which the user drags.
        int width = image.getWidth(), height = image.getHeight();
        int w = width, h = height;
        if (fixedAspectRatio) {
            if ((long) width * aspectRatioY > (long) height * aspectRatioX) {
                w = Math.round((float) height * aspectRatioX / aspectRatioY);
            } else {
                h = Math.round((float) width * aspectRatioY / aspectRatioX);
            }
        }
        int left = (width - w) / 2, top = (height - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (image == null) {
            return;
        }
        float scale = Math.min((float) getWidth() / image.getWidth(), (float) getHeight() / image.getHeight());
        float left = (getWidth() - image.getWidth() * scale) / 2, top = (getHeight() - image.getHeight() * scale) / 2;
        canvas.drawBitmap(image, null, new RectF(left, top, left + image.getWidth() * scale, top + image.getHeight() * scale), null);
        Rect window = window();
        canvas.drawRect(left + window.left * scale, top + window.top * scale,
                left + window.right * scale, top + window.bottom * scale, framePaint);
    }

    /**
     * Writes the crop window of the turned image as a JPEG to the Uri's file, then tells the
     * listener on the main thread.
     */
    public void saveCroppedImageAsync(final Uri saveUri) {
        if (image == null) {
            return;
        }
        final Bitmap image = this.image;
        final Rect window = window();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap cropped = Bitmap.createBitmap(image, window.left, window.top, window.width(), window.height());
                // Only the path of a file Uri is opened here, unlike the library, which writes
                // through the ContentResolver and so also takes content Uris.
                try (FileOutputStream out = new FileOutputStream(saveUri.getPath())) {
                    cropped.compress(Bitmap.CompressFormat.JPEG, 95, out);
                } catch (IOException e) {
                    // A write failure is only logged and the listener never hears of it, unlike
                    // the library, which reports it through the CropResult's error.
                    Log.e("CropImageView", "Could not write " + saveUri, e);
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onCropImageComplete(CropImageView.this, new CropResult(saveUri));
                        }
                    }
                });
            }
        }).start();
    }
}
