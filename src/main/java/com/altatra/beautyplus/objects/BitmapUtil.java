package com.altatra.beautyplus.objects;

import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class BitmapUtil {
    /**
     * The file both the camera and the crop screen write to: photo.jpg in the pictures folder.
     */
    public static Uri getPhotoFileUri() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return Uri.fromFile(new File(dir, "photo.jpg"));
    }
}
