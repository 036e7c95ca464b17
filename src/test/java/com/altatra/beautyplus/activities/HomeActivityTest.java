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

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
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

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private HomeActivity start(Bitmap photo) throws Exception {
        Uri uri = Uri.fromFile(writePhoto(photo));
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).setData(uri));
        return controller.setup().get();
    }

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

    @Test
    public void analysisDrawsGuidesAndScoreOverThePhoto() throws Exception {
        HomeActivity activity = analysed();
        Bitmap result = shown(activity);
        assertTrue("red guides", countColour(result, Color.RED) > 50);
        assertTrue("blue hashtag and score", countColour(result, Color.BLUE) > 50);
    }

    @Test
    public void maskToggleShowsTheMaskThenAnInterstitial() throws Exception {
        HomeActivity activity = analysed();
        Bitmap normal = shown(activity);
        ShadowLog.clear();
        activity.findViewById(R.id.tvPro).performClick();
        Bitmap mask = shown(activity);
        assertFalse(mask.sameAs(normal));
        // The mask placeholder is a half transparent gold oval over the face.
        int pixel = mask.getPixel(150, 230);
        assertTrue(Color.red(pixel) > Color.blue(pixel) + 60);
        assertTrue(ShadowLog.getLogsForTag("initInterstitial").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, ShadowLog.getLogsForTag("initInterstitial").size());
        activity.findViewById(R.id.tvNormal).performClick();
        assertTrue(shown(activity).sameAs(normal));
    }

    @Test
    public void withoutNetworkTheDialogGoesBackOrToWifiSettings() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        final HomeActivity activity = start(face(35));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnSettingWifi).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());

        HomeActivity second = start(face(35));
        waitUntil(() -> ShadowDialog.getLatestDialog() != dialog);
        Button back = ShadowDialog.getLatestDialog().findViewById(R.id.btnOk);
        assertEquals("Back", back.getText().toString());
        back.performClick();
        assertTrue(second.isFinishing());
    }

    @Test
    public void noFaceShowsTheErrorDialogWhoseButtonsRetryOrGoBack() throws Exception {
        Bitmap plain = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.GRAY);
        final HomeActivity activity = start(plain);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.title) != null
                && "Error".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.toast_noface),
                ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        Button retry = dialog.findViewById(R.id.btnSettingWifi);
        assertEquals("Try again", retry.getText().toString());
        retry.performClick();
        assertFalse(dialog.isShowing());
        // The retry runs the detection again, which again finds no face.
        waitUntil(() -> ShadowDialog.getLatestDialog() != dialog
                && ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveWritesThePictureAndRecordsIt() throws Exception {
        HomeActivity activity = analysed();
        activity.findViewById(R.id.btnDone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView hashtag = activity.findViewById(R.id.hashtag);
        assertTrue(hashtag.getText().toString().contains("#BeautyFaceRatio"));
        activity.findViewById(R.id.tvSave).performClick();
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
        assertTrue(new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).isFile());

        activity.findViewById(R.id.btnDone).performClick();
        activity.findViewById(R.id.btnTwitter).performClick();
        assertEquals("You don't seem to have twitter installed on this device", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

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
        assertEquals(activity.getIntent().getData(), crop.getData());
        assertNotNull(Robolectric.buildActivity(CropActivity.class, crop).setup().get());
    }
}
