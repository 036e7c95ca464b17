/*
 * Checks PhotoItem's parcel round trip and the order in which items sort.
 */
package com.altatra.beautyplus.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoItemTest {
    @Test
    public void parcelKeepsTheUriAndDateOnly() {
        PhotoItem item = new PhotoItem("file:///a.jpg", 1234);
        item.setChecked(true);
        item.setDateStr("today");
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        // Rewinds the parcel so the read starts where the write began; the copy is expected to
        // lose the checked flag and the date string.
        parcel.setDataPosition(0);
        PhotoItem copy = PhotoItem.CREATOR.createFromParcel(parcel);
        assertEquals("file:///a.jpg", copy.getImageUri());
        assertEquals(1234, copy.getDate());
        assertFalse(copy.isChecked());
        assertNull(copy.getDateStr());
    }

    @Test
    public void newerPhotosComeFirstCountedInSeconds() {
        PhotoItem old = new PhotoItem("old", 1000);
        PhotoItem newer = new PhotoItem("newer", 5000);
        PhotoItem sameSecond = new PhotoItem("same", 5800);
        List<PhotoItem> items = new ArrayList<>(Arrays.asList(old, newer));
        Collections.sort(items);
        assertEquals(Arrays.asList(newer, old), items);
        // Dates 5000 and 5800 compare equal, so the order works on whole seconds: both give 5,
        // while 1000 gives 1 and sorts after them.
        assertEquals(0, newer.compareTo(sameSecond));
        // Comparing with null gives 1 rather than throwing.
        assertEquals(1, old.compareTo(null));
    }
}
