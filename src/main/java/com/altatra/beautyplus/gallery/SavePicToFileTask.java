package com.altatra.beautyplus.gallery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a bitmap as a new JPEG in the app's folder of the pictures folder, tells the media
 * scanner about it and returns the file's path.
 */
public class SavePicToFileTask extends AsyncTask<Bitmap, Void, String> {
    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected String doInBackground(Bitmap... bitmaps) {
        // No space in the folder's name: Uri.fromFile would write it as %20, and the image loader
        // opens a file address as its raw path.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "BeautyPlus");
        dir.mkdirs();
        File file;
        try {
            file = File.createTempFile("IMG_", ".jpg", dir);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmaps[0].compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getAbsolutePath();
    }
}
