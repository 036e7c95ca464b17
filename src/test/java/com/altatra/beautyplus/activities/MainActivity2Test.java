/*
 * Covers the home screen, MainActivity2, tile by tile. Before each test the MediaStoreProvider is
 * registered and a fresh activity is built and resumed, so the first-launch tutorial intent may
 * already be queued. Tests that inspect started intents therefore clear that queue first.
 * Permission flows are driven by calling onRequestPermissionsResult directly with the request
 * codes the activity uses: 1 for reading storage, 2 for the camera and 3 for writing storage.
 */
package com.altatra.beautyplus.activities;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.altatra.beautyplus.AppTestSupport.face;
import static com.altatra.beautyplus.AppTestSupport.waitUntil;
import static com.altatra.beautyplus.AppTestSupport.writePhoto;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altatra.beautyplus.AppTestSupport.MediaStoreProvider;
import com.altatra.beautyplus.R;
import com.altatra.beautyplus.gallery.AlbumActivity;
import com.altatra.beautyplus.gallery.PhotoItem;
import com.altatra.beautyplus.objects.BitmapUtil;
import com.google.android.gms.ads.AdView;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {
    /**
     * Kept so that tests can pause, resume or recreate the same activity.
     */
    private ActivityController<MainActivity2> controller;
    private MainActivity2 activity;

    @Before
    public void launch() {
        MediaStoreProvider.register();
        controller = Robolectric.buildActivity(MainActivity2.class).setup();
        activity = controller.get();
    }

    /**
     * Pops the oldest started intent that has not been consumed yet, or returns null when none is
     * left.
     */
    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private void clear() {
        shadowOf(activity).clearNextStartedActivities();
    }

    /**
     * Grants through the application's shadow, so later permission checks by the activity pass.
     */
    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;

    @Test
    public void homeShowsLabelledTilesAndBannerAndTheTutorialOnFirstLaunchOnly() {
        int[] labels = {R.id.tvCamera, R.id.tvGallery, R.id.tvGrface, R.id.tvMoreApps, R.id.tvFaceReadingApp};
        for (int id : labels) {
            TextView label = activity.findViewById(id);
            assertTrue(label.isShown());
            assertFalse(label.getText().toString().isEmpty());
        }
        // The banner is attached by posted work, so the looper is idled before the check.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup ads = activity.findViewById(R.id.lnAds);
        assertTrue(ads.getChildAt(0) instanceof AdView);
        // The tutorial is started on the first launch only.
        assertEquals(TutorialActivity.class.getName(), next().getComponent().getClassName());

        // A second instance starts nothing, so the first launch is remembered beyond a single
        // activity instance.
        MainActivity2 second = Robolectric.buildActivity(MainActivity2.class).setup().get();
        assertNull(shadowOf(second).getNextStartedActivity());
    }

    @Test
    public void albumTileShowsOnlyWhileSavedResultsExistAndOpensThem() {
        // The album tile uses the rlRateUs id and stays hidden while Realm holds no PhotoItem.
        View album = activity.findViewById(R.id.rlRateUs);
        assertEquals(View.GONE, album.getVisibility());
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealm(new PhotoItem("file:///saved.jpg", 1));
        realm.commitTransaction();
        // Visibility is decided again on resume, so pause and resume make the new record show.
        controller.pause().resume();
        assertEquals(View.VISIBLE, album.getVisibility());
        clear();
        album.performClick();
        assertEquals(ResultActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        // The first press shows the toast and stays. After 2.1 s that window has passed, so the
        // next press counts as a first press again; the third press, within two seconds of the
        // second, finishes the screen.
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cameraTileAsksForCameraThenWriteThenTakesThePhotoAndCropsIt() throws Exception {
        clear();
        View camera = activity.findViewById(R.id.rlCamera);
        // Without FEATURE_CAMERA the click requests nothing and starts nothing.
        camera.performClick();
        assertNull("no camera, nothing happens", shadowOf(activity).getLastRequestedPermission());
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);

        camera.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{CAMERA}, request.requestedPermissions);
        assertEquals(2, request.requestCode);
        grant(CAMERA);
        // Granting the camera (code 2) leads straight to a request to write storage (code 3).
        activity.onRequestPermissionsResult(2, new String[]{CAMERA}, new int[]{GRANTED});
        request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertEquals(3, request.requestCode);
        clear();
        // -1 is PackageManager.PERMISSION_DENIED; a denial starts no capture.
        activity.onRequestPermissionsResult(3, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{-1});
        assertNull("denied, nothing is taken", next());

        grant(WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(3, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{GRANTED});
        // The capture intent is sent only after its output file has been created.
        Intent capture = next();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri photo = BitmapUtil.getPhotoFileUri();
        // The host turns the file output into the media store's Uri for that file.
        assertTrue(new File(photo.getPath()).exists());
        assertEquals("content", ((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());

        // writePhoto writes the file the activity expects the shot in, as the camera app would.
        writePhoto(face(35));
        // The system may recreate this screen while the camera app is in front.
        activity = controller.recreate().get();
        // 2110 is the request code the result is delivered under.
        shadowOf(activity).callOnActivityResult(2110, Activity.RESULT_OK, null);
        // The crop intent is started asynchronously after the result, so the test polls for it.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent crop = next();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(photo, crop.getData());
    }

    @Test
    public void cancelledShotDeletesTheFileAndSaysSo() throws Exception {
        grant(CAMERA, WRITE_EXTERNAL_STORAGE);
        clear();
        activity.takePhoto();
        Intent capture = next();
        File file = writePhoto(face(35));
        // receiveResult answers the intent that was actually started, so the activity's own
        // request code is used.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_CANCELED, null);
        // A cancelled shot deletes the photo file.
        assertFalse(file.exists());
        assertEquals(activity.getString(R.string.toast_not_taken_image), ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }

    @Test
    public void galleryTileAsksToReadThenOpensTheAlbums() {
        activity.findViewById(R.id.rlGallery).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{READ_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertEquals(1, request.requestCode);
        clear();
        activity.onRequestPermissionsResult(1, new String[]{READ_EXTERNAL_STORAGE}, new int[]{GRANTED});
        // Granting read permission under code 1 opens AlbumActivity.
        assertEquals(AlbumActivity.class.getName(), next().getComponent().getClassName());

        // After a denial the helper only explains, and asks no more.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE, true);
        activity.findViewById(R.id.rlGallery).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("READ EXTERNAL STORAGE permission"));
        // The last recorded request is still the earlier one, so no new request was made.
        assertEquals(request, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void storeTilesOpenThePlayStoreOrItsWebAddress() {
        clear();
        activity.findViewById(R.id.rlMoreApps).performClick();
        assertEquals(Uri.parse("market://search?q=pub:examplepublisher"), next().getData());
        activity.findViewById(R.id.rlShareApp).performClick();
        assertEquals(Uri.parse("market://details?id=com.altatra.beautyplus"), next().getData());

        // Without a store app, the web address is opened instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:examplepublisher"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        activity.findViewById(R.id.rlMoreApps).performClick();
        Intent started = next();
        // The fallback is the last started intent, so any earlier entries in the queue are
        // skipped.
        while (shadowOf(activity).peekNextStartedActivity() != null) {
            started = next();
        }
        assertEquals(web.getData(), started.getData());
    }

    @Test
    public void goldenRatioTileOpensItsScreenWithABanner() {
        clear();
        activity.findViewById(R.id.rlWhat).performClick();
        Intent intent = next();
        assertEquals(RecommendActivity.class.getName(), intent.getComponent().getClassName());
        RecommendActivity recommend = Robolectric.buildActivity(RecommendActivity.class, intent).setup().get();
        // RecommendActivity's banner is also attached by posted work, hence the idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((ViewGroup) recommend.findViewById(R.id.rlAds)).getChildAt(0) instanceof AdView);
    }
}
