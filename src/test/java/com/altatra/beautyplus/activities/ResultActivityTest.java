/*
 * Tests ResultActivity, the list of saved results. saved writes a picture with SavePicToFileTask
 * and records its file Uri as a PhotoItem in the default Realm. open builds a fresh activity and
 * returns its list, and loaded tells whether a row's image is set. Rows fill asynchronously, so
 * checks run inside waitUntil.
 */
package com.altatra.beautyplus.activities;

import static com.altatra.beautyplus.AppTestSupport.face;
import static com.altatra.beautyplus.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.altatra.beautyplus.App;
import com.altatra.beautyplus.R;
import com.altatra.beautyplus.gallery.PhotoItem;
import com.altatra.beautyplus.gallery.SavePicToFileTask;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {
    /** Saves a picture as HomeActivity's Save does and records its Uri the same way. */
    private static String saved() throws Exception {
        SavePicToFileTask task = new SavePicToFileTask();
        task.setContext(RuntimeEnvironment.getApplication());
        String uri = Uri.fromFile(new File(task.execute(face(35)).get())).toString();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        PhotoItem photoItem = new PhotoItem();
        photoItem.setImageUri(uri);
        realm.copyToRealm(photoItem);
        realm.commitTransaction();
        return uri;
    }

    private static void delete(String uri) {
        // The assertion requires the file to exist and be removed.
        assertTrue(new File(Uri.parse(uri).getPath()).delete());
    }

    private static ListView open() {
        return Robolectric.buildActivity(ResultActivity.class).setup().get().findViewById(R.id.listview);
    }

    private static boolean loaded(ListView list, int row) {
        // getChildAt sees only rows that are laid out, so the row must be on screen.
        return ((ImageView) list.getChildAt(row).findViewById(R.id.gallery_sample_image)).getDrawable() != null;
    }

    @Test
    @Config(qualifiers = "h640dp") // a phone's height, where two rows show at once
    public void savedResultsAreListedSquareAndPhotosThatFailDropOut() throws Exception {
        // Two saves are made; the second appears at adapter index 1, so the list keeps the order
        // in which records were added.
        String mask = saved();
        String score = saved();
        final ListView both = open();
        waitUntil(() -> both.getChildCount() == 2 && loaded(both, 0) && loaded(both, 1));
        assertEquals(score, ((PhotoItem) both.getAdapter().getItem(1)).getImageUri());
        View photo = both.getChildAt(0).findViewById(R.id.rlPhoto);
        // Each photo is a square whose side equals the screen width.
        assertEquals(App.getApp().getScreenWidth(), photo.getLayoutParams().width);
        assertEquals(App.getApp().getScreenWidth(), photo.getLayoutParams().height);

        // With the second file gone, a fresh list drops that row and keeps the first.
        delete(score);
        final ListView one = open();
        waitUntil(() -> one.getAdapter().getCount() == 1 && one.getChildCount() == 1 && loaded(one, 0));
        assertEquals(mask, ((PhotoItem) one.getAdapter().getItem(0)).getImageUri());

        delete(mask);
        final ListView none = open();
        waitUntil(() -> none.getAdapter().getCount() == 0);
        // Only the list drops them; the records stay.
        assertEquals(2, Realm.getDefaultInstance().where(PhotoItem.class).findAll().size());
    }

    @Test
    public void rowButtonsShareThroughTheChooserTwitterAndFacebook() throws Exception {
        String uri = saved();
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class).setup().get();
        // The first row exists right after setup, so the buttons can be pressed at once.
        View row = ((ListView) activity.findViewById(R.id.listview)).getChildAt(0);
        row.findViewById(R.id.ibtShare).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser's stream carries the saved Uri unchanged.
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
        // Turning the spinner on by hand reproduces the library's part of the gesture; the
        // listener is read from the private mListener field.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Still spinning at 900 ms and stopped by 1000 ms, so the stop is posted with a delay
        // between 900 and 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertTrue(swipe.isRefreshing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(swipe.isRefreshing());
    }
}
