/*
 * Drives the video-ads screen through its lifecycle under Robolectric. Through the "demo" log tag,
 * it checks that one video is shown and closed once the screen resumes, and once more when the
 * display button is tapped.
 */
package com.altatra.beautyplus.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.altatra.beautyplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TestVideoAdsActivityTest {
    @Test
    public void showsTheLoadedVideoThenRevealsTheButtonThatShowsItAgain() {
        // Only create has run at this point, so the button is checked in its state before start
        // and resume.
        ActivityController<TestVideoAdsActivity> controller = Robolectric.buildActivity(TestVideoAdsActivity.class).create();
        View display = controller.get().findViewById(R.id.display_button);
        assertEquals(View.INVISIBLE, display.getVisibility());
        controller.start().resume();
        // Runs the work queued on the main looper, which the next three checks depend on.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, display.getVisibility());
        assertEquals(1, ShadowLog.getLogsForTag("demo").stream().filter(l -> l.msg.equals("onRewardedVideoAdClosed")).count());
        display.performClick();
        assertEquals(2, ShadowLog.getLogsForTag("demo").stream().filter(l -> l.msg.equals("onRewardedVideoAdClosed")).count());
    }
}
