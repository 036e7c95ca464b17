/*
 * Runs the album screen over media rows registered through MediaStoreProvider. It checks that each
 * folder becomes one pager tab, that tapping a photo starts CropActivity on its file Uri, and that
 * with no media store there are no tabs. It also checks that the camera button's capture result is
 * handled both when cancelled and after the screen is recreated.
 */
package com.altatra.beautyplus.gallery;

import static com.altatra.beautyplus.AppTestSupport.face;
import static com.altatra.beautyplus.AppTestSupport.writePhoto;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.altatra.beautyplus.AppTestSupport.MediaStoreProvider;
import com.altatra.beautyplus.R;
import com.altatra.beautyplus.activities.CropActivity;
import com.altatra.beautyplus.objects.BitmapUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {
    @Test
    public void eachAlbumIsATabWithItsTitleCutAndATappedPhotoIsCropped() {
        // Four photos lie in three folders: a.jpg and c.jpg share DCIM/Camera, so three albums are
        // expected, titled in the order the rows first list their folders.
        MediaStoreProvider.register(
                new Object[]{"/sdcard/DCIM/Camera/a.jpg", 3L},
                new Object[]{"/sdcard/Pictures/WhatsApp Images/b.jpg", 2L},
                new Object[]{"/sdcard/DCIM/Camera/c.jpg", 1L},
                new Object[]{"/sdcard/Pictures/Screenshots12/d.jpg", 0L});
        AlbumActivity activity = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        PagerAdapter adapter = pager.getAdapter();
        assertEquals(3, adapter.getCount());
        assertEquals("Camera", adapter.getPageTitle(0));
        // The 15-character folder name is cut to its first 11 characters plus three dots, while
        // the 13-character one is kept whole.
        assertEquals("WhatsApp Im...", adapter.getPageTitle(1));
        assertEquals("Screenshots12", adapter.getPageTitle(2));

        // This grid holds two photos, the Camera album's a.jpg and c.jpg, and clicking position 1
        // is expected to crop c.jpg.
        GridView grid = (GridView) pager.getChildAt(1);
        assertEquals(2, grid.getCount());
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(Uri.parse("file:///sdcard/DCIM/Camera/c.jpg"), crop.getData());

        List<String> paths = new ArrayList<>();
        // With 1 as the last argument the call yields one gallery and fills paths with its
        // folder's directory, without the file name.
        assertEquals(1, ImageUtils.findGalleries(activity, paths, 1).size());
        assertEquals("/sdcard/DCIM/Camera", paths.get(0));
    }

    @Test
    public void withoutAMediaStoreThereAreNoAlbums() {
        AlbumActivity activity = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
    }

    @Test
    public void cameraButtonTakesAPhotoToCrop() throws Exception {
        MediaStoreProvider.register();
        ActivityController<AlbumActivity> controller = Robolectric.buildActivity(AlbumActivity.class).setup();
        AlbumActivity activity = controller.get();
        activity.findViewById(R.id.btnCamera).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // A cancelled capture with no data is expected to show the not-taken toast.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_not_taken_image),
                ShadowToast.getTextOfLatestToast());

        writePhoto(face(35));
        // The system may recreate this screen while the camera app is in front.
        activity = controller.recreate().get();
        // The OK result carries no data intent, so the crop screen is expected to open on the file
        // at BitmapUtil.getPhotoFileUri(), even though the activity receiving request code 2110 is
        // the recreated one.
        shadowOf(activity).callOnActivityResult(2110, Activity.RESULT_OK, null);
        assertEquals(BitmapUtil.getPhotoFileUri(), shadowOf(activity).getNextStartedActivity().getData());
    }
}
