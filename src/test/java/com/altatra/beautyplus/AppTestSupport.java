package com.altatra.beautyplus;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;

import com.altatra.beautyplus.objects.BitmapUtil;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/**
 * Helpers shared by the tests: waiting for the app's background work, and drawn photos.
 */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** Runs the main looper, letting background threads work, until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A light face on a plain background, two dark eyes eyeGap px off its middle, a dark mouth. */
    public static Bitmap face(int eyeGap) {
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(170, 200, 235));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(245, 215, 185));
        canvas.drawOval(new RectF(60, 60, 240, 340), paint);
        paint.setColor(Color.rgb(30, 30, 30));
        canvas.drawOval(new RectF(150 - eyeGap - 20, 160, 150 - eyeGap + 20, 180), paint);
        canvas.drawOval(new RectF(150 + eyeGap - 20, 160, 150 + eyeGap + 20, 180), paint);
        canvas.drawRect(110, 275, 190, 290, paint);
        return bitmap;
    }

    /** Writes the bitmap as a JPEG to the photo file the camera and crop screen use. */
    public static File writePhoto(Bitmap bitmap) throws Exception {
        File file = new File(BitmapUtil.getPhotoFileUri().getPath());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /**
     * Stands in for the device's media store, the host's part: it lists the given image files
     * (path, date taken) and answers the scan that a camera intent's file output asks for.
     */
    public static class MediaStoreProvider extends ContentProvider {
        private Object[][] images = {};

        public static void register(Object[]... images) {
            Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY).images = images;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] image : images) {
                cursor.addRow(image);
            }
            return cursor;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
