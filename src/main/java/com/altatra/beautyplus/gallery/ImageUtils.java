package com.altatra.beautyplus.gallery;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageUtils {
    /**
     * Groups the device's images into albums by folder, newest first. The folders' paths are the
     * map's keys, and paths is filled with them in the order they were found. A limit above 0 keeps
     * only that many albums; 0 lists every album.
     */
    public static Map<String, Album> findGalleries(Context context, List<String> paths, int limit) {
        paths.clear();
        Map<String, Album> albums = new HashMap<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN},
                null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        if (cursor == null) {
            return albums;
        }
        try {
            while (cursor.moveToNext()) {
                File file = new File(cursor.getString(0));
                String folder = file.getParent();
                Album album = albums.get(folder);
                if (album == null) {
                    if (limit > 0 && paths.size() == limit) {
                        continue;
                    }
                    album = new Album(new File(folder).getName());
                    albums.put(folder, album);
                    paths.add(folder);
                }
                album.getPhotos().add(new PhotoItem(Uri.fromFile(file).toString(), cursor.getLong(1)));
            }
        } finally {
            cursor.close();
        }
        return albums;
    }
}
