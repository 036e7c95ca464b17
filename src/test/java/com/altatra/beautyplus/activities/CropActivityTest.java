/*
 * Drives CropActivity from a picked photo to its hand-off to HomeActivity. The test writes a solid
 * red 400×300 JPEG to the cache and opens the crop screen on its file Uri. It waits until the crop
 * view draws red at its centre, then rotates the photo, picks a ratio, crops, and checks both the
 * intent that follows and the size of the written file.
 */
package com.altatra.beautyplus.activities;

import static com.altatra.beautyplus.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.altatra.beautyplus.R;
import com.altatra.beautyplus.objects.BitmapUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {
    /**
     * Renders the view offscreen and samples its centre pixel: red above 200 and green below 50
     * means the red photo is drawn, while a blank or background view gives false.
     */
    private static boolean showsImage(View view) {
        Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        int pixel = screen.getPixel(view.getWidth() / 2, view.getHeight() / 2);
        return Color.red(pixel) > 200 && Color.green(pixel) < 50;
    }

    @Test
    public void rotatedPhotoIsCroppedToTheChosenRatioAndAnalysed() throws Exception {
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        final CropActivity activity = Robolectric.buildActivity(CropActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CropActivity.class).setData(Uri.fromFile(file))).setup().get();
        final View cropView = activity.findViewById(R.id.CropImageView);
        // The photo appears only after asynchronous loading, so the test polls instead of checking
        // once.
        waitUntil(() -> showsImage(cropView));

        // Rotating turns the 400×300 photo into 300 wide by 400 high. With the 2:3 ratio the full
        // height of 400 needs a width of 266.7, which fits inside 300, so the crop is about
        // 267×400.
        activity.findViewById(R.id.btnRotateRight).performClick();
        activity.findViewById(R.id.bt23).performClick();
        // A later layout pass keeps the chosen ratio.
        cropView.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        View crop = activity.findViewById(R.id.btnCrop);
        crop.performClick();
        // The crop button is disabled as soon as it is pressed, so a second tap cannot start a
        // second crop.
        assertTrue(!crop.isEnabled());
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The cropped picture is written to BitmapUtil.getPhotoFileUri and passed on as the
        // intent's data.
        assertEquals(BitmapUtil.getPhotoFileUri(), home.getData());
        Bitmap cropped = BitmapFactory.decodeFile(home.getData().getPath());
        // The delta of 1 accepts either rounding of 266.67.
        assertEquals(267, cropped.getWidth(), 1);
        assertEquals(400, cropped.getHeight());
        assertTrue(activity.isFinishing());
    }
}
