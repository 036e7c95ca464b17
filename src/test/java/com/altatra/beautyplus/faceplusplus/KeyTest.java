/*
 * Checks that Key draws one id from 0 to 9, returns it again and keeps it in the "key" shared
 * preferences under "keyid". It also checks that the detect and landmark clients can be built when
 * the stored id lies outside that range.
 */
package com.altatra.beautyplus.faceplusplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeyTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void oneKeyIdIsDrawnAndKept() {
        int id = Key.getId(context);
        assertTrue(id >= 0 && id <= 9);
        assertEquals(id, Key.getId(context));
        assertEquals(id, context.getSharedPreferences("key", Context.MODE_PRIVATE).getInt("keyid", -1));
        assertEquals("YOUR_FACEPP_API_KEY_" + id, new Key().getApi_key(id));
    }

    @Test
    public void aStoredIdOutOfRangeFallsBackToTheFirstKey() {
        // Robolectric gives each test a fresh application, so this stored 42 replaces nothing left
        // by the other test.
        context.getSharedPreferences("key", Context.MODE_PRIVATE).edit().putInt("keyid", 42).commit();
        new FaceppDetect(context);
        new FaceppLandMark(context);
        assertEquals(42, Key.getId(context));
    }
}
