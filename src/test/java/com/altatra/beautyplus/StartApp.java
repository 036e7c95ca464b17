/*
 * Boots the app under Robolectric the way a launcher would and saves a PNG of the resulting
 * window. start asks the package manager for the launcher intent and builds that activity through
 * its full lifecycle. It then lets the main looper run queued work for two seconds and hands the
 * activity to screenshot, which draws the decor view into a bitmap and writes it to disk.
 */
package com.altatra.beautyplus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: launches the app as its launcher would (App, then the manifest's launcher activity,
 * MainActivity2) and writes a picture of its window to target/screens/main.png. Run it alone:
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity,
        // and the next line would then throw a NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Class.forName with asSubclass turns the component's class name into an Activity class.
        // setup runs create, start and resume and makes the window visible, so it has a laid-out
        // size.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Two seconds of simulated time run posted and delayed main-looper work before the picture
        // is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screenshot(activity, new File("target/screens/main.png"));
    }

    static void screenshot(Activity activity, File file) throws Exception {
        View view = activity.getWindow().getDecorView();
        // The size comes from the layout pass that setup triggered; a zero width or height would
        // make createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The result of mkdirs is ignored, so a directory that already exists is fine.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file.getAbsolutePath());
    }
}
