/*
 * Checks the two ad paths of FacebookManager under Robolectric, with one manager per test built on
 * the application context. A loaded banner takes the place of the children in the group it is
 * given. showInterstitial reports true only while an ad is loaded, and a reload follows each
 * showing.
 */
package com.altatra.beautyplus.Ultils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FacebookManagerTest {
    private final FacebookManager manager = new FacebookManager(RuntimeEnvironment.getApplication());

    @Test
    public void loadedBannerReplacesTheGroupsChildren() {
        FrameLayout group = new FrameLayout(RuntimeEnvironment.getApplication());
        // The placeholder child shows that the banner replaces existing children instead of being
        // added beside them.
        group.addView(new View(RuntimeEnvironment.getApplication()));
        manager.initBannerFacebook(group, AdSize.BANNER_HEIGHT_50);
        // The banner is attached only by posted main-looper work, so the looper is idled before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, group.getChildCount());
        assertTrue(group.getChildAt(0) instanceof AdView);
    }

    @Test
    public void interstitialShowsOnlyOnceLoadedAndLoadsAgainAfterItIsDismissed() {
        assertFalse(manager.showInterstitial());
        manager.initInterFacebook();
        // Right after initInterFacebook nothing has loaded yet, so showing fails until the looper
        // runs.
        assertFalse(manager.showInterstitial());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.showInterstitial());
        // A shown ad is used up, so a second call fails until the reload queued by the dismissal
        // runs at the next idle.
        assertFalse(manager.showInterstitial());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.showInterstitial());
    }
}
