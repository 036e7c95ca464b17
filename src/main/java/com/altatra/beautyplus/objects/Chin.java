/*
 * Derives a fixed set of chin-area guide points from one LandMark, using its two lower-lip contour
 * points, four lower face-contour points and the mouth corners. The constructor copies the raw
 * points and calls init once; every other point is computed there and only read back through
 * getters, never recomputed. Points come from midpoints, thirds and quarters between earlier
 * points. Many are then shifted by fractions of height, the distance between lip midpoint A and
 * contour midpoint D. Left-side points move by -height/6 in x and right-side points by +height/6,
 * and both sides by -height/10 in y.
 */
package com.altatra.beautyplus.objects;

import android.graphics.PointF;

public class Chin {
    private PointF mML3;
    private PointF mMR3;
    private PointF mL8, mL9, mR8, mR9;
    private PointF L10, L11, L12;
    private PointF R10, R11, R12;
    private PointF A, B, C;
    private PointF CL1, CL2, CL3, CL4, CL5, CL6;
    private PointF CR1, CR2, CR3, CR4, CR5, CR6;
    private PointF D;
    /**
     * Kept after construction because init reads the mouth corners from it.
     */
    private LandMark landMark;
    private PointF L13, L14;
    private PointF R13, R14;
    /**
     * Length of A to D, the single scale for every offset below. If A and D coincide, it is zero
     * and all offset points collapse onto their base points.
     */
    private float height;

    public Chin(LandMark landMark) {
        this.landMark = landMark;
        mML3 = landMark.getMouth_lower_lip_left_contour3();//A1
        mMR3 = landMark.getMouth_lower_lip_right_contour3();//A2

        mL8 = landMark.getContour_left8();
        mL9 = landMark.getContour_left9();
        mR8 = landMark.getContour_right8();
        mR9 = landMark.getContour_right9();
        // Must run last, because init reads every field assigned above and would fail on unset
        // points.
        init();
    }

    public PointF getmML3() {
        return mML3;
    }

    public PointF getmMR3() {
        return mMR3;
    }

    private void init() {
        // One third of the way from L8 toward L9, with L11 at two thirds. For L8 (0,0) and L9
        // (3,6), L10 is (1,2) and L11 is (2,4).
        L10 = new PointF((2 * mL8.x + mL9.x) / 3, (2 * mL8.y + mL9.y) / 3);
        L11 = new PointF((mL8.x + 2 * mL9.x) / 3, (mL8.y + 2 * mL9.y) / 3);

        R10 = new PointF((2 * mR8.x + mR9.x) / 3, (2 * mR8.y + mR9.y) / 3);
        R11 = new PointF((mR8.x + 2 * mR9.x) / 3, (mR8.y + 2 * mR9.y) / 3);
        //A va D trên dựa vào L9,R9
        D = PointFUtil.getPointFCenter(mL9, mR9);
        // D and A must exist before height, and B and C are placed relative to them.
        A = PointFUtil.getPointFCenter(mML3, mMR3);

        height = PointFUtil.getDistanceOfTwoPoints(D, A);//length AD

        //B,C trên dựa vào A,D
        B = new PointF(A.x, A.y + height / 3);
        // B lies height/3 past A in y, on A's x. C lies height/8 before D in y, on D's x.
        C = new PointF(D.x, D.y - height / 8);

        // x comes from the mouth corner and y from the lip contour point plus height/5. With
        // height 50, CL2 sits 10 units past mML3 in y.
        CL2 = new PointF(landMark.getMouth_left_corner().x, mML3.y + height / 5);
        CR2 = new PointF(landMark.getMouth_right_corner().x, mMR3.y + height / 5);

        //center cl4
        PointF CL2_L10 = PointFUtil.getPointFCenter(CL2, L10);
        // Offset from the CL2–L10 midpoint. With height 60, this is 10 units less in x and 6 less
        // in y.
        CL4 = new PointF(CL2_L10.x - height / 6, CL2_L10.y - height / 10);

        //tam cr4
        PointF CR2_R10 = PointFUtil.getPointFCenter(CR2, R10);
        // Mirror of CL4: the x offset is added instead of subtracted.
        CR4 = new PointF(CR2_R10.x + height / 6, CR2_R10.y - height / 10);
        //CL1, CR1: quarter points between CL2 and CR2
        CL1 = new PointF((3 * CL2.x + CR2.x) / 4, (3 * CL2.y + CR2.y) / 4);
        // Quarter points on CL2–CR2. With CL2.x 0 and CR2.x 40, CL1.x is 10 and CR1.x is 30.
        CR1 = new PointF((CL2.x + 3 * CR2.x) / 4, (CL2.y + 3 * CR2.y) / 4);

        //get point for cl3 between cl1 and l11
        PointF tempCL3 = new PointF((2 * L11.x + CL1.x) / 3, (2 * L11.y + CL1.y) / 3);
        // One third of the way from L11 (or R11) toward CL1 (or CR1), before the usual side
        // offset.
        PointF tempCR3 = new PointF((2 * R11.x + CR1.x) / 3, (2 * R11.y + CR1.y) / 3);
        CL3 = new PointF(tempCL3.x - height / 6, tempCL3.y - height / 10);
        CR3 = new PointF(tempCR3.x + height / 6, tempCR3.y - height / 10);

        //get L12, R12
        L12 = new PointF((2 * mL9.x + D.x) / 3, (2 * mL9.y + D.y) / 3);
        // The two trisection points of B–L12: _1 is nearer B and _2 is nearer L12.
        PointF L12_B_1 = new PointF((2 * B.x + L12.x) / 3, (2 * B.y + L12.y) / 3);
        PointF L12_B_2 = new PointF((B.x + 2 * L12.x) / 3, (B.y + 2 * L12.y) / 3);
        CL5 = new PointF(L12_B_1.x - height / 6, L12_B_1.y - height / 10);
        CL6 = new PointF(L12_B_2.x - height / 6, L12_B_2.y - height / 10);

        R12 = new PointF((2 * mR9.x + D.x) / 3, (2 * mR9.y + D.y) / 3);
        PointF R12_B_1 = new PointF((2 * B.x + R12.x) / 3, (2 * B.y + R12.y) / 3);
        PointF R12_B_2 = new PointF((B.x + 2 * R12.x) / 3, (B.y + 2 * R12.y) / 3);
        CR5 = new PointF(R12_B_1.x + height / 6, R12_B_1.y - height / 10);
        CR6 = new PointF(R12_B_2.x + height / 6, R12_B_2.y - height / 10);

        //L13: L12 và D
        L13 = new PointF((2 * D.x + L12.x) / 3, (2 * D.y + L12.y) / 3);
        // L13 is one third from D toward L12. L14 reduces to the L12–D midpoint. For D (0,0) and
        // L12 (6,0), L13 is (2,0) and L14 is (3,0).
        L14 = new PointF((2 * D.x + 2 * L12.x) / 4, (2 * D.y + 2 * L12.y) / 4);

        //R13: r12 và D
        R13 = new PointF((2 * D.x + R12.x) / 3, (2 * D.y + R12.y) / 3);
        // Same construction as L13 and L14, using R12.
        R14 = new PointF((2 * D.x + 2 * R12.x) / 4, (2 * D.y + 2 * R12.y) / 4);
    }

    public PointF getA() {
        return A;
    }

    public PointF getB() {
        return B;
    }

    public PointF getC() {
        return C;
    }

    public PointF getD() {
        return D;
    }

    public PointF getL10() {
        return L10;
    }

    public PointF getL11() {
        return L11;
    }

    public PointF getL12() {
        return L12;
    }

    public PointF getR11() {
        return R11;
    }

    public PointF getR12() {
        return R12;
    }

    public PointF getR10() {
        return R10;
    }

    public PointF getCL2() {
        return CL2;
    }

    public PointF getCR2() {
        return CR2;
    }

    public PointF getCL4() {
        return CL4;
    }

    public PointF getCL3() {
        return CL3;
    }

    public PointF getCL1() {
        return CL1;
    }

    public PointF getCL5() {
        return CL5;
    }

    public PointF getCL6() {
        return CL6;
    }

    public PointF getCR1() {
        return CR1;
    }

    public PointF getCR3() {
        return CR3;
    }

    public PointF getCR4() {
        return CR4;
    }

    public PointF getCR6() {
        return CR6;
    }

    public PointF getCR5() {
        return CR5;
    }

    public PointF getL13() {
        return L13;
    }

    public PointF getL14() {
        return L14;
    }

    public PointF getR14() {
        return R14;
    }

    public PointF getR13() {
        return R13;
    }
}
