/*
 * Builds a Chin from a landmark parsed with Gson and checks its guide points against values worked
 * out from the input points.
 */
package com.altatra.beautyplus.objects;

import static org.junit.Assert.assertEquals;

import android.graphics.PointF;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChinTest {
    private static void assertPoint(float x, float y, PointF point) {
        assertEquals(x, point.x, 1e-4);
        assertEquals(y, point.y, 1e-4);
    }

    @Test
    public void chinGuidesFollowTheContourAndTheLips() {
        LandMark landMark = new Gson().fromJson("{"
                + "\"contour_left8\":{\"x\":34,\"y\":52},\"contour_left9\":{\"x\":40,\"y\":64},"
                + "\"contour_right8\":{\"x\":66,\"y\":52},\"contour_right9\":{\"x\":60,\"y\":64},"
                + "\"mouth_lower_lip_left_contour3\":{\"x\":45,\"y\":40},"
                + "\"mouth_lower_lip_right_contour3\":{\"x\":55,\"y\":40},"
                + "\"mouth_left_corner\":{\"x\":42,\"y\":38},\"mouth_right_corner\":{\"x\":58,\"y\":38}}", LandMark.class);
        Chin chin = new Chin(landMark);
        // L10 and L11 sit a third and two thirds of the way from contour_left8 (34,52) to
        // contour_left9 (40,64), for example 34 + 6/3 = 36 and 52 + 12/3 = 56; R10 does the same
        // on the right.
        assertPoint(36, 56, chin.getL10());
        assertPoint(38, 60, chin.getL11());
        assertPoint(64, 56, chin.getR10());
        assertPoint(50, 40, chin.getA());
        assertPoint(50, 64, chin.getD());
        // A is the midpoint of the two lower-lip points and D that of the two ninth contour
        // points. B lies a third and C seven eighths of the way from A to D: 40 + 24/3 = 48 and 40
        // + 21 = 61.
        assertPoint(50, 48, chin.getB());
        assertPoint(50, 61, chin.getC());
        // CL2 and CR2 take the mouth corners' x at a fifth of the way from A to D, and CL1 lies
        // midway between CL2 and A in x.
        assertPoint(42, 40 + 24 / 5f, chin.getCL2());
        assertPoint(58, 40 + 24 / 5f, chin.getCR2());
        assertPoint(46, 40 + 24 / 5f, chin.getCL1());
    }
}
