/*
 * Pairs a folder's display name with a growable list of its photos; callers add to the list that
 * getPhotos returns.
 */
package com.altatra.beautyplus.gallery;

import java.util.ArrayList;

/**
 * One folder of the device's photos.
 */
public class Album {
    private String title;
    private ArrayList<PhotoItem> photos = new ArrayList<>();

    public Album(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<PhotoItem> getPhotos() {
        return photos;
    }
}
