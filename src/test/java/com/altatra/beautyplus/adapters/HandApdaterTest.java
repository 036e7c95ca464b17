/*
 * Builds the hand adapter over two drawable ids and checks its count, and that the view made for
 * position 1 shows that hand's image.
 */
package com.altatra.beautyplus.adapters;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.altatra.beautyplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HandApdaterTest {
    @Test
    public void eachHandShowsItsImage() {
        Context context = RuntimeEnvironment.getApplication();
        HandApdater adapter = new HandApdater(context,
                Arrays.asList(new Hand(R.drawable.ic_next_128_10), new Hand(R.drawable.img_face_mask_600)));
        assertEquals(2, adapter.getCount());
        ImageView image = adapter.getView(1, null, new FrameLayout(context)).findViewById(R.id.imageItem);
        // Drawables loaded separately are distinct objects, so the two images are matched by
        // intrinsic height rather than by identity.
        assertEquals(context.getDrawable(R.drawable.img_face_mask_600).getIntrinsicHeight(),
                image.getDrawable().getIntrinsicHeight());
    }
}
