/*
 * Exercises the face-analysis screen, HomeActivity, end to end. Each test writes a drawn photo,
 * opens the activity on its file Uri and waits for the analysed picture, a dialog or a started
 * intent. The result counts as ready once the ImageView's bitmap is mutable. ShadowHttpRequests
 * sits in front of the face service's HttpRequests.request so that two tests can delay or fail
 * landmark answers per face. Its static fields are shared by every call, so each test using it
 * resets them first.
 */
package com.altatra.beautyplus.activities;

import static com.altatra.beautyplus.AppTestSupport.face;
import static com.altatra.beautyplus.AppTestSupport.waitUntil;
import static com.altatra.beautyplus.AppTestSupport.writePhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.altatra.beautyplus.R;
import com.altatra.beautyplus.gallery.PhotoItem;
import com.altatra.beautyplus.test_editpoint.StickerActivity;
import com.facepp.error.FaceppParseException;
import com.facepp.http.HttpRequests;
import com.facepp.http.PostParameters;
import com.facepp.result.FaceppResult;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * writePhoto puts the bitmap in a file, whose Uri becomes the intent data. setup takes the
     * activity to resumed, which starts the analysis.
     */
    private HomeActivity start(Bitmap photo) throws Exception {
        Uri uri = Uri.fromFile(writePhoto(photo));
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).setData(uri));
        return controller.setup().get();
    }

    /**
     * Returns null before any drawable is set; the cast assumes the view only ever holds a
     * BitmapDrawable.
     */
    private static Bitmap shown(HomeActivity activity) {
        BitmapDrawable drawable = (BitmapDrawable) ((ImageView) activity.findViewById(R.id.imgView)).getDrawable();
        return drawable == null ? null : drawable.getBitmap();
    }

    /** Starts the analysis of a drawn face and waits until its result is shown. */
    private HomeActivity analysed() throws Exception {
        final HomeActivity activity = start(face(35));
        // The loaded photo is immutable; the drawn result is a mutable copy.
        waitUntil(() -> shown(activity) != null && shown(activity).isMutable());
        return activity;
    }

    /**
     * Only exact ARGB matches count, so blended edge pixels are left out; the tests ask for more
     * than 50 pure pixels.
     */
    private static int countColour(Bitmap bitmap, int colour) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int count = 0;
        for (int pixel : pixels) {
            if (pixel == colour) {
                count++;
            }
        }
        return count;
    }

    /**
     * Scans one column from top to bottom, both inclusive. A pixel whose blue channel beats its
     * red one marks the blue crossbar and sets it apart from red guides and skin tones.
     */
    private static boolean blueIn(Bitmap bitmap, int x, int top, int bottom) {
        for (int y = top; y <= bottom; y++) {
            if (Color.blue(bitmap.getPixel(x, y)) > Color.red(bitmap.getPixel(x, y))) {
                return true;
            }
        }
        return false;
    }

    /** Two drawn faces side by side. */
    private static Bitmap twoFaces() {
        // The faces start at x 0 and x 300, so yellowIn can test each half, [0, 300) and [300,
        // 600), on its own.
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(face(35), 0, 0, null);
        canvas.drawBitmap(face(35), 300, 0, null);
        return bitmap;
    }

    /**
     * Yellow means red and green above 200 with blue below 100. Columns run from left inclusive to
     * right exclusive, over the full height.
     */
    private static boolean yellowIn(Bitmap bitmap, int left, int right) {
        for (int x = left; x < right; x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int pixel = bitmap.getPixel(x, y);
                if (Color.red(pixel) > 200 && Color.green(pixel) > 200 && Color.blue(pixel) < 100) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads the private markList field by reflection; renaming that field makes this helper throw
     * NoSuchFieldException.
     */
    private static List<?> landmarks(HomeActivity activity) throws Exception {
        Field field = HomeActivity.class.getDeclaredField("markList");
        field.setAccessible(true);
        return (List<?>) field.get(activity);
    }

    /** Holds back or fails the in-process face service's landmark answers, as a network may. */
    @Implements(HttpRequests.class)
    public static class ShadowHttpRequests {
        /** How many of the detected faces, from the left, get no landmark answer. */
        static volatile int failing;
        /** How long the leftmost face's landmark answer is held back, in ms. */
        static volatile long holdFirst;
        /**
         * Face ids of the latest detect answer, in answer order. They are written by detect and
         * read by every later landmark answer, possibly on other threads, hence the copy-on-write
         * list.
         */
        static final List<String> faceIds = new CopyOnWriteArrayList<>();

        @RealObject
        private HttpRequests real;

        /**
         * faceIds is not cleared here; the next detect answer replaces it.
         */
        static void reset() {
            failing = 0;
            holdFirst = 0;
        }

        @Implementation
        protected FaceppResult request(String control, String action, PostParameters params) throws FaceppParseException {
            // Through the reflector the real request runs, so the service's actual answer is the
            // starting point.
            FaceppResult answer = reflector(Service.class, real).request(control, action, params);
            // Detect answers pass through unchanged after their face ids are recorded.
            if ("detect".equals(action)) {
                faceIds.clear();
                for (int i = 0; i < answer.get("face").getCount(); i++) {
                    faceIds.add(answer.get("face").get(i).get("face_id").toString());
                }
                return answer;
            }
            // Any other action is a landmark answer, and the position of its face_id in the detect
            // list gives the face's index from the left. With two faces, holdFirst delays only
            // index 0, and failing = 1 fails index 0 alone, since 1 < 1 is false.
            int face = faceIds.indexOf(answer.get("result").get(0).get("face_id").toString());
            try {
                // The delay comes before the failure check, so a held-back failing face fails
                // late, after the other face has answered.
                Thread.sleep(face == 0 ? holdFirst : 0);
            } catch (InterruptedException e) {
                // An interruption is reported as the service's own exception type, so the caller
                // sees an ordinary failed answer.
                throw new FaceppParseException("Interrupted");
            }
            if (face < failing) {
                throw new FaceppParseException("No answer");
            }
            return answer;
        }

        @ForType(HttpRequests.class)
        interface Service {
            @Direct
            FaceppResult request(String control, String action, PostParameters params) throws FaceppParseException;
        }
    }

    @Test
    public void analysisDrawsGuidesAndScoreOverThePhoto() throws Exception {
        HomeActivity activity = analysed();
        Bitmap result = shown(activity);
        assertTrue("red guides", countColour(result, Color.RED) > 50);
        assertTrue("blue hashtag and score", countColour(result, Color.BLUE) > 50);
        // The blue crossbar above the eyes sits an eighth of the brow-to-chin height over the
        // eyes' top: the brows are at 143 px, the chin at 340 px and the eyes' top at 160 px.
        assertTrue(blueIn(result, 150, 133, 137));
        // Worked through: (340 − 143) / 8 ≈ 24.6 and 160 − 24.6 ≈ 135, inside 133–137, while rows
        // 100–130 above it hold no blue.
        assertFalse(blueIn(result, 150, 100, 130));
    }

    @Test
    public void maskToggleShowsTheMaskThenAnInterstitial() throws Exception {
        HomeActivity activity = analysed();
        Bitmap normal = shown(activity);
        // Clearing the log means only the interstitial set up by this toggle is counted.
        ShadowLog.clear();
        activity.findViewById(R.id.tvPro).performClick();
        Bitmap mask = shown(activity);
        assertFalse(mask.sameAs(normal));
        // The mask placeholder is a half transparent gold oval over the face.
        int pixel = mask.getPixel(150, 230);
        assertTrue(Color.red(pixel) > Color.blue(pixel) + 60);
        // No interstitial starts at once, but exactly one starts within three seconds of looper
        // time, so its start is delayed by something between 0 and 3 s.
        assertTrue(ShadowLog.getLogsForTag("initInterstitial").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, ShadowLog.getLogsForTag("initInterstitial").size());
        activity.findViewById(R.id.tvNormal).performClick();
        // Switching back restores the earlier picture pixel for pixel.
        assertTrue(shown(activity).sameAs(normal));
    }

    @Test
    public void withoutNetworkTheDialogGoesBackOrToWifiSettings() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the activity reads as having no connection.
        shadowOf(manager).setActiveNetworkInfo(null);
        final HomeActivity activity = start(face(35));
        // The dialog comes from the asynchronous start of the analysis, so the test polls for it.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnSettingWifi).performClick();
        // The Wi-Fi button opens the system Wi-Fi settings and finishes the screen.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());

        HomeActivity second = start(face(35));
        // ShadowDialog keeps only the latest dialog, so the second screen's dialog is told apart
        // from the first by identity; the network is still absent.
        waitUntil(() -> ShadowDialog.getLatestDialog() != dialog);
        Button back = ShadowDialog.getLatestDialog().findViewById(R.id.btnOk);
        assertEquals("Back", back.getText().toString());
        back.performClick();
        assertTrue(second.isFinishing());
    }

    @Test
    public void noFaceShowsTheErrorDialogWhoseButtonsRetryOrGoBack() throws Exception {
        // A plain gray 200×200 picture contains no face.
        Bitmap plain = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.GRAY);
        final HomeActivity activity = start(plain);
        // The error dialog uses the same button ids as the network dialog, so the test tells them
        // apart by the title.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.title) != null
                && "Error".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.toast_noface),
                ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        Button retry = dialog.findViewById(R.id.btnSettingWifi);
        assertEquals("Try again", retry.getText().toString());
        retry.performClick();
        // Try again dismisses its dialog before detection runs again.
        assertFalse(dialog.isShowing());
        // The retry runs the detection again, which again finds no face.
        waitUntil(() -> ShadowDialog.getLatestDialog() != dialog
                && ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);
        // Back on the second error dialog finishes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(shadows = ShadowHttpRequests.class, instrumentedPackages = "com.facepp.http")
    public void everyFaceIsDrawnWithYellowDotsWhicheverAnswerComesFirst() throws Exception {
        ShadowHttpRequests.reset();
        // The left face's landmark answer is held for 500 ms, so the right face answers first;
        // both halves must still get yellow dots, whatever the order.
        ShadowHttpRequests.holdFirst = 500;
        final HomeActivity activity = start(twoFaces());
        waitUntil(() -> shown(activity) != null && shown(activity).isMutable());
        assertTrue(yellowIn(shown(activity), 0, 300));
        assertTrue(yellowIn(shown(activity), 300, 600));
    }

    @Test
    @Config(shadows = ShadowHttpRequests.class, instrumentedPackages = "com.facepp.http")
    public void tryingAgainAfterAFaceTimedOutStartsAfresh() throws Exception {
        ShadowHttpRequests.reset();
        // The right face answers; the left one times out after it.
        ShadowHttpRequests.failing = 1;
        // The 300 ms hold makes the left face's failure arrive after the right face has already
        // answered.
        ShadowHttpRequests.holdFirst = 300;
        final HomeActivity activity = start(twoFaces());
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);
        // Failures are switched off before the retry, so the fresh run gets answers for both
        // faces.
        ShadowHttpRequests.failing = 0;
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSettingWifi).performClick();
        waitUntil(() -> shown(activity) != null && shown(activity).isMutable());
        // Only this run's two faces, none kept from the run that failed.
        assertEquals(2, landmarks(activity).size());
    }

    @Test
    public void saveWritesThePictureAndRecordsIt() throws Exception {
        HomeActivity activity = analysed();
        activity.findViewById(R.id.btnDone).performClick();
        // Idling lets Done finish its main-looper work before the hashtag text is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView hashtag = activity.findViewById(R.id.hashtag);
        assertTrue(hashtag.getText().toString().contains("#BeautyFaceRatio"));
        activity.findViewById(R.id.tvSave).performClick();
        // Saving records one PhotoItem in the default Realm, whose Uri points at a file with the
        // same width as the shown picture.
        Realm realm = Realm.getDefaultInstance();
        List<PhotoItem> items = realm.where(PhotoItem.class).findAll();
        assertEquals(1, items.size());
        File saved = new File(Uri.parse(items.get(0).getImageUri()).getPath());
        assertTrue(saved.isFile());
        assertEquals(shown(activity).getWidth(), android.graphics.BitmapFactory.decodeFile(saved.getPath()).getWidth());
    }

    @Test
    public void shareButtonsUseFacebookTwitterAndTheChooser() throws Exception {
        HomeActivity activity = analysed();
        activity.findViewById(R.id.btnDone).performClick();
        activity.findViewById(R.id.btnMore).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps a send intent whose stream Uri names a file that exists.
        assertTrue(new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).isFile());

        activity.findViewById(R.id.btnDone).performClick();
        activity.findViewById(R.id.btnTwitter).performClick();
        // When nothing resolves the Twitter send intent, a toast is shown and no activity starts.
        assertEquals("You don't seem to have twitter installed on this device", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Registering a ResolveInfo for an image/jpeg ACTION_SEND lets the app find the Twitter
        // package, and the started intent then names that component.
        ResolveInfo twitter = new ResolveInfo();
        twitter.activityInfo = new ActivityInfo();
        twitter.activityInfo.packageName = "com.twitter.android";
        twitter.activityInfo.name = "com.twitter.composer.ComposerActivity";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("image/jpeg"), twitter);
        activity.findViewById(R.id.btnDone).performClick();
        activity.findViewById(R.id.btnTwitter).performClick();
        assertEquals("com.twitter.composer.ComposerActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.btnDone).performClick();
        activity.findViewById(R.id.btnFacebook).performClick();
        Intent facebook = shadowOf(activity).getNextStartedActivity();
        // The Facebook button starts the Facebook SDK's FacebookActivity.
        assertEquals("com.facebook.FacebookActivity", facebook.getComponent().getClassName());
    }

    @Test
    public void stickerAndCropButtonsOpenTheirScreens() throws Exception {
        HomeActivity activity = start(face(35));
        activity.findViewById(R.id.ibtSticker).performClick();
        assertEquals(StickerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.ibtCrop).performClick();
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        // The crop screen receives the same photo Uri this screen was opened with, and building
        // CropActivity from that intent shows it can open it.
        assertEquals(activity.getIntent().getData(), crop.getData());
        assertNotNull(Robolectric.buildActivity(CropActivity.class, crop).setup().get());
    }
}
