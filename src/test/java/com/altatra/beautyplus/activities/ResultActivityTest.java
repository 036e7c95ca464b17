package com.altatra.beautyplus.activities;

import static com.altatra.beautyplus.AppTestSupport.face;
import static com.altatra.beautyplus.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.altatra.beautyplus.App;
import com.altatra.beautyplus.R;
import com.altatra.beautyplus.gallery.PhotoItem;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {
    private static String saved(String name, boolean written) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        if (written) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                face(35).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealm(new PhotoItem(Uri.fromFile(file).toString(), 1));
        realm.commitTransaction();
        return Uri.fromFile(file).toString();
    }

    @Test
    public void savedResultsAreListedSquareAndAPhotoThatFailsDropsOut() throws Exception {
        saved("gone.jpg", false);
        String kept = saved("kept.jpg", true);
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        // Only the list drops it; the record stays.
        assertEquals(2, Realm.getDefaultInstance().where(PhotoItem.class).findAll().size());
        assertEquals(kept, ((PhotoItem) list.getAdapter().getItem(0)).getImageUri());
        View photo = list.getChildAt(0).findViewById(R.id.rlPhoto);
        assertEquals(App.getApp().getScreenWidth(), photo.getLayoutParams().width);
        assertEquals(App.getApp().getScreenWidth(), photo.getLayoutParams().height);
    }

    @Test
    public void rowButtonsShareThroughTheChooserTwitterAndFacebook() throws Exception {
        String uri = saved("kept.jpg", true);
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class).setup().get();
        View row = ((ListView) activity.findViewById(R.id.listview)).getChildAt(0);
        row.findViewById(R.id.ibtShare).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse(uri), share.getParcelableExtra(Intent.EXTRA_STREAM));
        row.findViewById(R.id.ibtShareTwitter).performClick();
        assertEquals("You don't seem to have twitter installed on this device", ShadowToast.getTextOfLatestToast());
        row.findViewById(R.id.ibtShareFacebook).performClick();
        assertEquals("com.facebook.FacebookActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pullToRefreshStopsItsSpinnerASecondLater() throws Exception {
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class).setup().get();
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe);
        // The pull gesture is the library's part: it sets the spinner going and calls the listener.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertTrue(swipe.isRefreshing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(swipe.isRefreshing());
    }
}
