/*
 * Holds one face's landmark points as plain data. Gson fills each field by matching its name to a
 * JSON key, and the getters hand the points out unchanged. No code here computes or checks a
 * point, so a key missing from the JSON leaves its field null, and its getter then returns null.
 */
package com.altatra.beautyplus.objects;

import android.graphics.PointF;

/**
 * The 83 landmarks of one face, as the Face++ landmark service names them, filled by Gson from
 * its JSON. Coordinates are percentages of the image's width and height.
 */
public class LandMark {
    /**
     * Contour: the chin plus nine points on each side, 19 in all. Each field name is the exact
     * JSON key Gson reads, since there are no name annotations. Renaming a field makes Gson skip
     * that key and leave the field null. The alphabetical order of the fields has no effect,
     * because Gson matches by name, not position.
     */
    private PointF contour_chin;
    /**
     * Gson reads each point's x and y into PointF's x and y fields. As percentages, x = 25 on a
     * 400 px wide image is pixel 100, and y = 50 on a 600 px high image is pixel 300.
     */
    private PointF contour_left1;
    private PointF contour_left2;
    private PointF contour_left3;
    private PointF contour_left4;
    private PointF contour_left5;
    private PointF contour_left6;
    private PointF contour_left7;
    private PointF contour_left8;
    private PointF contour_left9;
    /**
     * The right series uses the same indices, 1 to 9, as the left, so code that walks both sides
     * can use one loop.
     */
    private PointF contour_right1;
    private PointF contour_right2;
    private PointF contour_right3;
    private PointF contour_right4;
    private PointF contour_right5;
    private PointF contour_right6;
    private PointF contour_right7;
    private PointF contour_right8;
    private PointF contour_right9;
    /**
     * Left eye: ten points (two corners, top, bottom, centre, pupil and four quarter points).
     */
    private PointF left_eye_bottom;
    private PointF left_eye_center;
    private PointF left_eye_left_corner;
    private PointF left_eye_lower_left_quarter;
    private PointF left_eye_lower_right_quarter;
    private PointF left_eye_pupil;
    private PointF left_eye_right_corner;
    private PointF left_eye_top;
    private PointF left_eye_upper_left_quarter;
    private PointF left_eye_upper_right_quarter;
    /**
     * Left eyebrow: eight points (two corners, upper and lower middle, and four quarter points).
     */
    private PointF left_eyebrow_left_corner;
    private PointF left_eyebrow_lower_left_quarter;
    private PointF left_eyebrow_lower_middle;
    private PointF left_eyebrow_lower_right_quarter;
    private PointF left_eyebrow_right_corner;
    private PointF left_eyebrow_upper_left_quarter;
    private PointF left_eyebrow_upper_middle;
    private PointF left_eyebrow_upper_right_quarter;
    /**
     * Mouth: 18 points. Each lip has eight (top, bottom and three contour points per side), and
     * the two corners make up the rest.
     */
    private PointF mouth_left_corner;
    private PointF mouth_lower_lip_bottom;
    private PointF mouth_lower_lip_left_contour1;
    private PointF mouth_lower_lip_left_contour2;
    private PointF mouth_lower_lip_left_contour3;
    private PointF mouth_lower_lip_right_contour1;
    private PointF mouth_lower_lip_right_contour2;
    private PointF mouth_lower_lip_right_contour3;
    private PointF mouth_lower_lip_top;
    private PointF mouth_right_corner;
    private PointF mouth_upper_lip_bottom;
    private PointF mouth_upper_lip_left_contour1;
    private PointF mouth_upper_lip_left_contour2;
    private PointF mouth_upper_lip_left_contour3;
    private PointF mouth_upper_lip_right_contour1;
    private PointF mouth_upper_lip_right_contour2;
    private PointF mouth_upper_lip_right_contour3;
    private PointF mouth_upper_lip_top;
    /**
     * Nose: ten points (three contour points per side, the lower middle, the left, the right and
     * the tip).
     */
    private PointF nose_contour_left1;
    private PointF nose_contour_left2;
    private PointF nose_contour_left3;
    private PointF nose_contour_lower_middle;
    private PointF nose_contour_right1;
    private PointF nose_contour_right2;
    private PointF nose_contour_right3;
    private PointF nose_left;
    private PointF nose_right;
    private PointF nose_tip;
    /**
     * Right eye: the same ten names as the left eye, so the two sides can be handled by swapping
     * the prefix.
     */
    private PointF right_eye_bottom;
    private PointF right_eye_center;
    private PointF right_eye_left_corner;
    private PointF right_eye_lower_left_quarter;
    private PointF right_eye_lower_right_quarter;
    private PointF right_eye_pupil;
    private PointF right_eye_right_corner;
    private PointF right_eye_top;
    private PointF right_eye_upper_left_quarter;
    private PointF right_eye_upper_right_quarter;
    /**
     * Right eyebrow: eight points, named like the left eyebrow's.
     */
    private PointF right_eyebrow_left_corner;
    private PointF right_eyebrow_lower_left_quarter;
    private PointF right_eyebrow_lower_middle;
    private PointF right_eyebrow_lower_right_quarter;
    private PointF right_eyebrow_right_corner;
    private PointF right_eyebrow_upper_left_quarter;
    private PointF right_eyebrow_upper_middle;
    private PointF right_eyebrow_upper_right_quarter;

    /**
     * Each getter returns the stored PointF itself, not a copy. A caller that moves a point it got
     * here therefore also moves it inside this LandMark. Values are still percentages, so pixel x
     * is x * width / 100.
     */
    public PointF getContour_chin() {
        return contour_chin;
    }

    public PointF getContour_left1() {
        return contour_left1;
    }

    public PointF getContour_left2() {
        return contour_left2;
    }

    public PointF getContour_left3() {
        return contour_left3;
    }

    public PointF getContour_left4() {
        return contour_left4;
    }

    public PointF getContour_left5() {
        return contour_left5;
    }

    public PointF getContour_left6() {
        return contour_left6;
    }

    public PointF getContour_left7() {
        return contour_left7;
    }

    public PointF getContour_left8() {
        return contour_left8;
    }

    public PointF getContour_left9() {
        return contour_left9;
    }

    public PointF getContour_right1() {
        return contour_right1;
    }

    public PointF getContour_right2() {
        return contour_right2;
    }

    public PointF getContour_right3() {
        return contour_right3;
    }

    public PointF getContour_right4() {
        return contour_right4;
    }

    public PointF getContour_right5() {
        return contour_right5;
    }

    public PointF getContour_right6() {
        return contour_right6;
    }

    public PointF getContour_right7() {
        return contour_right7;
    }

    public PointF getContour_right8() {
        return contour_right8;
    }

    public PointF getContour_right9() {
        return contour_right9;
    }

    /**
     * The eye getters follow the field groups above. A null result means the JSON had no such key,
     * not that the point is at 0, 0.
     */
    public PointF getLeft_eye_bottom() {
        return left_eye_bottom;
    }

    public PointF getLeft_eye_center() {
        return left_eye_center;
    }

    public PointF getLeft_eye_left_corner() {
        return left_eye_left_corner;
    }

    public PointF getLeft_eye_lower_left_quarter() {
        return left_eye_lower_left_quarter;
    }

    public PointF getLeft_eye_lower_right_quarter() {
        return left_eye_lower_right_quarter;
    }

    public PointF getLeft_eye_pupil() {
        return left_eye_pupil;
    }

    public PointF getLeft_eye_right_corner() {
        return left_eye_right_corner;
    }

    public PointF getLeft_eye_top() {
        return left_eye_top;
    }

    public PointF getLeft_eye_upper_left_quarter() {
        return left_eye_upper_left_quarter;
    }

    public PointF getLeft_eye_upper_right_quarter() {
        return left_eye_upper_right_quarter;
    }

    public PointF getLeft_eyebrow_left_corner() {
        return left_eyebrow_left_corner;
    }

    public PointF getLeft_eyebrow_lower_left_quarter() {
        return left_eyebrow_lower_left_quarter;
    }

    public PointF getLeft_eyebrow_lower_middle() {
        return left_eyebrow_lower_middle;
    }

    public PointF getLeft_eyebrow_lower_right_quarter() {
        return left_eyebrow_lower_right_quarter;
    }

    public PointF getLeft_eyebrow_right_corner() {
        return left_eyebrow_right_corner;
    }

    public PointF getLeft_eyebrow_upper_left_quarter() {
        return left_eyebrow_upper_left_quarter;
    }

    public PointF getLeft_eyebrow_upper_middle() {
        return left_eyebrow_upper_middle;
    }

    public PointF getLeft_eyebrow_upper_right_quarter() {
        return left_eyebrow_upper_right_quarter;
    }

    /**
     * The mouth getters; each lip's three numbered contour points on a side come from three
     * separate keys, with nothing tying their order together.
     */
    public PointF getMouth_left_corner() {
        return mouth_left_corner;
    }

    public PointF getMouth_lower_lip_bottom() {
        return mouth_lower_lip_bottom;
    }

    public PointF getMouth_lower_lip_left_contour1() {
        return mouth_lower_lip_left_contour1;
    }

    public PointF getMouth_lower_lip_left_contour2() {
        return mouth_lower_lip_left_contour2;
    }

    public PointF getMouth_lower_lip_left_contour3() {
        return mouth_lower_lip_left_contour3;
    }

    public PointF getMouth_lower_lip_right_contour1() {
        return mouth_lower_lip_right_contour1;
    }

    public PointF getMouth_lower_lip_right_contour2() {
        return mouth_lower_lip_right_contour2;
    }

    public PointF getMouth_lower_lip_right_contour3() {
        return mouth_lower_lip_right_contour3;
    }

    public PointF getMouth_lower_lip_top() {
        return mouth_lower_lip_top;
    }

    public PointF getMouth_right_corner() {
        return mouth_right_corner;
    }

    public PointF getMouth_upper_lip_bottom() {
        return mouth_upper_lip_bottom;
    }

    public PointF getMouth_upper_lip_left_contour1() {
        return mouth_upper_lip_left_contour1;
    }

    public PointF getMouth_upper_lip_left_contour2() {
        return mouth_upper_lip_left_contour2;
    }

    public PointF getMouth_upper_lip_left_contour3() {
        return mouth_upper_lip_left_contour3;
    }

    public PointF getMouth_upper_lip_right_contour1() {
        return mouth_upper_lip_right_contour1;
    }

    public PointF getMouth_upper_lip_right_contour2() {
        return mouth_upper_lip_right_contour2;
    }

    public PointF getMouth_upper_lip_right_contour3() {
        return mouth_upper_lip_right_contour3;
    }

    public PointF getMouth_upper_lip_top() {
        return mouth_upper_lip_top;
    }

    /**
     * The nose getters; like every other getter here, they read only what Gson stored.
     */
    public PointF getNose_contour_left1() {
        return nose_contour_left1;
    }

    public PointF getNose_contour_left2() {
        return nose_contour_left2;
    }

    public PointF getNose_contour_left3() {
        return nose_contour_left3;
    }

    public PointF getNose_contour_lower_middle() {
        return nose_contour_lower_middle;
    }

    public PointF getNose_contour_right1() {
        return nose_contour_right1;
    }

    public PointF getNose_contour_right2() {
        return nose_contour_right2;
    }

    public PointF getNose_contour_right3() {
        return nose_contour_right3;
    }

    public PointF getNose_left() {
        return nose_left;
    }

    public PointF getNose_right() {
        return nose_right;
    }

    public PointF getNose_tip() {
        return nose_tip;
    }

    /**
     * The right-side getters mirror the left-side ones name for name.
     */
    public PointF getRight_eye_bottom() {
        return right_eye_bottom;
    }

    public PointF getRight_eye_center() {
        return right_eye_center;
    }

    public PointF getRight_eye_left_corner() {
        return right_eye_left_corner;
    }

    public PointF getRight_eye_lower_left_quarter() {
        return right_eye_lower_left_quarter;
    }

    public PointF getRight_eye_lower_right_quarter() {
        return right_eye_lower_right_quarter;
    }

    public PointF getRight_eye_pupil() {
        return right_eye_pupil;
    }

    public PointF getRight_eye_right_corner() {
        return right_eye_right_corner;
    }

    public PointF getRight_eye_top() {
        return right_eye_top;
    }

    public PointF getRight_eye_upper_left_quarter() {
        return right_eye_upper_left_quarter;
    }

    public PointF getRight_eye_upper_right_quarter() {
        return right_eye_upper_right_quarter;
    }

    public PointF getRight_eyebrow_left_corner() {
        return right_eyebrow_left_corner;
    }

    public PointF getRight_eyebrow_lower_left_quarter() {
        return right_eyebrow_lower_left_quarter;
    }

    public PointF getRight_eyebrow_lower_middle() {
        return right_eyebrow_lower_middle;
    }

    public PointF getRight_eyebrow_lower_right_quarter() {
        return right_eyebrow_lower_right_quarter;
    }

    public PointF getRight_eyebrow_right_corner() {
        return right_eyebrow_right_corner;
    }

    public PointF getRight_eyebrow_upper_left_quarter() {
        return right_eyebrow_upper_left_quarter;
    }

    public PointF getRight_eyebrow_upper_middle() {
        return right_eyebrow_upper_middle;
    }

    public PointF getRight_eyebrow_upper_right_quarter() {
        return right_eyebrow_upper_right_quarter;
    }
}
