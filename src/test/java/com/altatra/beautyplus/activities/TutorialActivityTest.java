/*
 * Walks the tutorial pager with the next button, checking each page's text against the
 * tutorial_pages string array and which of next and skip is visible. It then checks that back does
 * not close the screen while skip does.
 */
package com.altatra.beautyplus.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.altatra.beautyplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {
    @Test
    public void nextWalksTheFourPagesThenSkipCloses() {
        TutorialActivity activity = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        View next = activity.findViewById(R.id.imgBtnClose);
        View skip = activity.findViewById(R.id.imgBtnSkip);
        String[] pages = activity.getResources().getStringArray(R.array.tutorial_pages);
        for (int page = 0; page < 4; page++) {
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, pager.getCurrentItem());
            // The pager keeps the current page and its neighbours as children, so the current
            // page's view is child 0 on the first page and child 1 on each later one.
            TextView text = (TextView) pager.getChildAt(page == 0 ? 0 : 1);
            assertEquals(pages[page], text.getText().toString());
            assertEquals(page == 3, skip.getVisibility() == View.VISIBLE);
            assertEquals(page < 3, next.getVisibility() == View.VISIBLE);
            // Next is also clicked on the last page while hidden, and the check after the loop
            // expects the pager to stay on page 3.
            next.performClick();
        }
        assertEquals(3, pager.getCurrentItem());

        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        skip.performClick();
        assertTrue(activity.isFinishing());
    }
}
