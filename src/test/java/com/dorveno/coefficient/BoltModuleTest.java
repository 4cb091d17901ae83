package com.dorveno.coefficient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorveno.coefficient.boltmodule._icresults;
import com.dorveno.coefficient.boltmodule._pointdata;
import com.dorveno.coefficient.geometry._circle;

/**
 * Pure math of boltmodule (and common._tozero); none of it uses the BA, so null is passed.
 * Robolectric only because the runtime's Common class loads Android typefaces when it initializes.
 */
@RunWith(RobolectricTestRunner.class)
public class BoltModuleTest {
    private static final double EPS = 1e-9;
    /** Force of a bolt at the largest distance: 74 (1 - e^(-10 * 0.34))^0.55. */
    private static final double K = Math.pow(1 - Math.exp(-3.4), 0.55);

    static _circle c(double x, double y) {
        _circle b = new _circle();
        b.X = x;
        b.Y = y;
        return b;
    }

    static _pointdata[] pts(double... xy) {
        _pointdata[] p = new _pointdata[xy.length / 2];
        for (int i = 0; i < p.length; i++) {
            p[i] = new _pointdata();
            p[i].x = xy[2 * i];
            p[i].y = xy[2 * i + 1];
        }
        return p;
    }

    /** Four bolts that are symmetric neither about X nor about Y (centroid 0.75, 2.25). */
    static final double[] ASYM = {0, 0, 0, 3, 0, 6, 3, 0};

    @Test
    public void centroidAndTranslateCoordinatesLeaveInputUntouched() throws Exception {
        _pointdata[] in = pts(1, 2, 3, 2, 5, 8);
        _pointdata cg = boltmodule._get_centroid(null, in);
        assertEquals(3, cg.x, EPS);
        assertEquals(4, cg.y, EPS);
        _pointdata[] t = boltmodule._translate_coordinates(null, in);
        assertEquals(-2, t[0].x, EPS);
        assertEquals(-2, t[0].y, EPS);
        assertEquals(4, t[2].y, EPS);
        assertEquals(1, in[0].x, EPS);
        assertEquals(0, boltmodule._get_centroid(null, t).x, EPS);
    }

    @Test
    public void translateBoltMovesCentroidToOriginInPlace() throws Exception {
        _circle[] in = {c(1, 1), c(3, 5)};
        _circle[] out = boltmodule._translate_bolt(null, in);
        assertSame(in[0], out[0]);
        assertEquals(-1, in[0].X, EPS);
        assertEquals(-2, in[0].Y, EPS);
        assertEquals(1, in[1].X, EPS);
        assertEquals(2, in[1].Y, EPS);
    }

    @Test
    public void rotcoordsTurnsCounterClockwiseAboutOrigin() throws Exception {
        _pointdata p = boltmodule._rotcoords(null, 1, 1, 3, 2, 90);
        assertEquals(0, p.x, EPS);
        assertEquals(3, p.y, EPS);
        p = boltmodule._rotcoords(null, 0, 0, 2, 0, -30);
        assertEquals(Math.sqrt(3), p.x, EPS);
        assertEquals(-1, p.y, EPS);
    }

    @Test
    public void rotateBoltsMutatesCirclesButRotateCoordinatesAndRotateBoltDoNot() throws Exception {
        _circle[] in = {c(1, 0), c(0, 2)};
        _circle[] out = boltmodule._rotate_bolts(null, in, 90);
        assertSame(in[1], out[1]);
        assertEquals(0, in[0].X, EPS);
        assertEquals(1, in[0].Y, EPS);
        assertEquals(-2, in[1].X, EPS);
        assertEquals(0, in[1].Y, EPS);

        _pointdata[] p = pts(1, 0);
        _pointdata[] r = boltmodule._rotate_coordinates(null, p, 180);
        assertEquals(-1, r[0].x, EPS);
        assertEquals(1, p[0].x, EPS);

        _circle b = c(2, 1);
        b.Diameter = 0.75;
        _circle rb = boltmodule._rotate_bolt(null, b, 90, 1, 1);
        assertEquals(1, rb.X, EPS);
        assertEquals(2, rb.Y, EPS);
        assertEquals(0, rb.Diameter, 0);
        assertEquals(2, b.X, EPS);
    }

    @Test
    public void rotateSelectedBoltsMovesOnlySelectedOnesAboutOrigin() throws Exception {
        _circle[] in = {c(2, 1), c(5, 5)};
        in[0].IsSelected = true;
        _circle[] out = boltmodule._rotate_selectedbolts(null, in, 90, 1, 1);
        assertSame(in[0], out[0]);
        assertEquals(1, in[0].X, EPS);
        assertEquals(2, in[0].Y, EPS);
        assertEquals(5, in[1].X, EPS);
        assertEquals(5, in[1].Y, EPS);
    }

    @Test
    public void mirrorBoltxNegatesXInPlaceAndMirrorXCoordinatesCopies() throws Exception {
        _circle[] in = {c(2, 3)};
        assertSame(in[0], boltmodule._mirror_boltx(null, in)[0]);
        assertEquals(-2, in[0].X, EPS);
        assertEquals(3, in[0].Y, EPS);
        _pointdata[] p = pts(2, 3);
        _pointdata[] m = boltmodule._mirror_xcoordinates(null, p);
        assertEquals(-2, m[0].x, EPS);
        assertEquals(3, m[0].y, EPS);
        assertEquals(2, p[0].x, EPS);
    }

    @Test
    public void sgnGivesSignAndZeroForZero() throws Exception {
        assertEquals(1, boltmodule._sgn(null, 0.002));
        assertEquals(-1, boltmodule._sgn(null, -7));
        assertEquals(0, boltmodule._sgn(null, 0));
    }

    @Test
    public void momentsOfInertiaAreTakenAboutTheCentroid() throws Exception {
        // Rectangle 4 wide, 6 high, away from the origin: centroid (12, 23), |x| = 2, |y| = 3.
        _circle[] b = {c(10, 20), c(14, 20), c(10, 26), c(14, 26)};
        assertEquals(4 * 9, boltmodule._bolt_ix(null, b), EPS);
        assertEquals(4 * 4, boltmodule._bolt_iy(null, b), EPS);
        assertEquals(4 * 13, boltmodule._bolt_ip(null, b), EPS);
        assertEquals(10, b[0].X, 0);
    }

    @Test
    public void boltCprimeSumsDeformationScaledMoments() throws Exception {
        // Centroid 0; r = 1 and 2 on each side, rmax = 2, so delta = 0.17 and 0.34.
        double k1 = Math.pow(1 - Math.exp(-1.7), 0.55);
        double expected = 2 * (1 * k1 + 2 * K);
        assertEquals(expected, boltmodule._boltcprime(null, pts(4, 7, 5, 7, 7, 7, 8, 7)), 1e-9);
    }

    @Test
    public void concentricLoadGivesBoltCountAndReturnsEarly() throws Exception {
        // At angle 0 the load is vertical, so a vertical offset (eY) is along its line of action.
        _icresults r = boltmodule._process_data(null, pts(ASYM), 0, 0, 7);
        assertEquals(4, r.c, 0);
        assertTrue(r.hasSolution);
        assertTrue(r.isDone);
        assertEquals(0, r.x, 0);
        assertEquals(0, r.y, 0);
        assertEquals(0, r.r, 0);
        assertEquals(0, r.mDir, 0);
        assertEquals(0, r.Iteration, 0);
        assertNull(r.Ri);
    }

    @Test
    public void eccentricTwoBoltGroupMatchesStatics() throws Exception {
        // Bolts (0, +-1), vertical load at x = e. By symmetry the IC is at (-a, 0); both bolts are at
        // rmax, so they carry 74K each. Vertical: P = 2*74K*a/r; moment: P(e + a) = 2*74K*r with
        // r^2 = 1 + a^2, hence a = 1/e and C = P/74 = 2K/sqrt(1 + e^2).
        double last = 2;
        for (double e : new double[] {1, 3, 12}) {
            _icresults r = boltmodule._process_data(null, pts(0, 1, 0, -1), 0, e, 0);
            assertTrue(r.hasSolution);
            assertEquals(2 * K / Math.sqrt(1 + e * e), r.c, 1e-4);
            assertEquals(-1 / e, r.x, 1e-4);
            assertEquals(0, r.y, 1e-4);
            assertEquals(1, r.mDir, 0);
            assertTrue(r.c > 0 && r.c < last);
            last = r.c;
        }
    }

    @Test
    public void mirroredGroupWithMirroredLoadGivesSameCoefficient() throws Exception {
        _icresults r = boltmodule._process_data(null, pts(ASYM), 0, 3, 0);
        _pointdata[] m = boltmodule._mirror_xcoordinates(null, pts(ASYM));
        _icresults rm = boltmodule._process_data(null, m, 0, -3, 0);
        assertEquals(r.c, rm.c, 1e-9);
        assertEquals(-r.x, rm.x, 1e-9);
        assertEquals(r.y, rm.y, 1e-9);
        assertEquals(-1, rm.mDir, 0);
    }

    @Test
    public void rotatedGroupAndLoadGiveSameCoefficient() throws Exception {
        // The group turned by 30 degrees, the load point turned with it and the load angle -30 is
        // the same problem as the plain group with a vertical load at eX = 3.
        _icresults r = boltmodule._process_data(null, pts(ASYM), 0, 3, 0);
        _pointdata[] g = boltmodule._rotate_coordinates(null, pts(ASYM), 30);
        _pointdata load = boltmodule._rotcoords(null, 0, 0, 3, 1.5, 30);
        _icresults rr = boltmodule._process_data(null, g, -30, load.x, load.y);
        assertEquals(r.c, rr.c, 1e-6);
        _pointdata ic = boltmodule._rotcoords(null, 0, 0, r.x, r.y, 30);
        assertEquals(ic.x, rr.x, 1e-4);
        assertEquals(ic.y, rr.y, 1e-4);
    }

    @Test
    public void boltForcesAboutTheReportedCentreBalanceTheLoad() throws Exception {
        // Statics check on an unsymmetric group: vertical load P = 74C on the line x = cgx + 3.
        // Each bolt's force is perpendicular to its radius from the IC, R = 74(1 - e^(-3.4 r/rmax))^0.55.
        double e = 3;
        _icresults res = boltmodule._process_data(null, pts(ASYM), 0, e, 0);
        assertTrue(res.hasSolution);
        double p = 74 * res.c;
        // Sums of the returned per-bolt results (Rx = R y/r, Ry = R x/r, M = R r).
        double srx = 0, sry = 0, sm = 0;
        for (int i = 0; i < 4; i++) {
            srx += res.Rx[i];
            sry += res.Ry[i];
            sm += res.M[i];
        }
        assertEquals(0, srx, 1e-3);
        assertEquals(p, Math.abs(sry), 1e-3);
        assertEquals(p * (e - res.x), sm, 1e-3);
        // The same from the bolts as given, about the reported centre.
        double[] rl = new double[4];
        double rmax = 0;
        for (int i = 0; i < 4; i++) {
            rl[i] = Math.hypot(ASYM[2 * i] - 0.75 - res.x, ASYM[2 * i + 1] - 2.25 - res.y);
            rmax = Math.max(rmax, rl[i]);
        }
        double fx = 0, fy = 0, m = 0;
        for (int i = 0; i < 4; i++) {
            double f = 74 * Math.pow(1 - Math.exp(-3.4 * rl[i] / rmax), 0.55);
            assertEquals("force of bolt " + i, f, res.Ri[i], 1e-6);
            fx -= f * (ASYM[2 * i + 1] - 2.25 - res.y) / rl[i];
            fy += f * (ASYM[2 * i] - 0.75 - res.x) / rl[i];
            m += f * rl[i];
        }
        assertEquals(0, fx, 1e-3);
        assertEquals(p, Math.abs(fy), 1e-3);
        assertEquals(p * (e - res.x), m, 1e-3);
    }

    @Test
    public void toZeroClearsValuesWithinTheGivenDecimalPlaces() throws Exception {
        // Per common._tozero's own example: two places give 0.001.
        assertEquals(0, common._tozero(null, 0.0008, 2), 0);
        assertEquals(0, common._tozero(null, -0.001, 2), 0);
        assertEquals(-0.0015, common._tozero(null, -0.0015, 2), 0);
        assertEquals(0.25, common._tozero(null, 0.25, 2), 0);
    }
}
