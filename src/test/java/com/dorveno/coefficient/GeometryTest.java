/*
 * Calls geometry's static bolt-list helpers directly on small hand-built arrays, without the
 * running app, to pin down their rules. The tests cover duplicate detection for add, copy, edit
 * and move, and check that add, delete and string push return new arrays and leave their input
 * alone. They also cover how centroid and extents are found, how point data is copied and how a
 * two-finger zoom scale is derived. Each bolt is built with c(), so position and selection are the
 * only state the helpers see.
 */
package com.dorveno.coefficient;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorveno.coefficient.boltmodule._pointdata;
import com.dorveno.coefficient.geometry._circle;
import com.dorveno.coefficient.geometry._point;

/** Bolt-list rules of geometry; the methods tested do not use the BA, so null is passed. */
@RunWith(RobolectricTestRunner.class)
public class GeometryTest {
    /**
     * Tolerance for computed values; extents are compared with zero delta because they are picked
     * from the inputs, not calculated.
     */
    private static final double EPS = 1e-9;

    /**
     * Builds a bolt at (x, y) with only position and selection set, so every other field keeps its
     * default.
     */
    static _circle c(double x, double y, boolean selected) {
        _circle b = new _circle();
        b.X = x;
        b.Y = y;
        b.IsSelected = selected;
        return b;
    }

    static _circle c(double x, double y) {
        return c(x, y, false);
    }

    @Test
    public void addAndCopyDuplicateChecksCompareExactPositions() throws Exception {
        _circle[] data = {c(1, 2), c(0.3, 4)};
        _circle same = c(1, 2);
        same.Diameter = 9;
        _circle swapped = c(2, 1);
        // 0.1 + 0.2 is not exactly 0.3 as a double, so this bolt sits one rounding step away from
        // (0.3, 4).
        _circle rounded = c(0.1 + 0.2, 4);
        // Only position counts: a diameter of 9 doesn't stop (1,2) from matching. Swapped
        // coordinates or a one-step rounding difference give no match, and an empty list never
        // clashes.
        assertTrue(geometry._addduplicateboltentry(null, data, same));
        assertFalse(geometry._addduplicateboltentry(null, data, swapped));
        assertFalse(geometry._addduplicateboltentry(null, data, rounded));
        assertFalse(geometry._addduplicateboltentry(null, new _circle[0], same));
        // The copy check follows the same exact-position rule as the add check.
        assertTrue(geometry._copyduplicateboltentry(null, data, same));
        assertFalse(geometry._copyduplicateboltentry(null, data, swapped));
        assertFalse(geometry._copyduplicateboltentry(null, new _circle[0], same));
    }

    @Test
    public void editDuplicateIgnoresTheEditedIndex() throws Exception {
        _circle[] data = {c(1, 1), c(2, 2, true)};
        // The last argument is the index being edited. At index 0, (1,1) meets only itself and is
        // skipped; at index 1 it meets bolt 0.
        assertFalse(geometry._editduplicateboltentry(null, data, c(1, 1), 0));
        assertTrue(geometry._editduplicateboltentry(null, data, c(1, 1), 1));
        // A selected bolt still counts as a clash when editing.
        assertTrue(geometry._editduplicateboltentry(null, data, c(2, 2), 0));
    }

    @Test
    public void moveDuplicateIgnoresOwnIndexAndSelectedBolts() throws Exception {
        // Bolts 0 and 1 are selected, so they move along with the candidate and can't block it;
        // bolt 2 stays put.
        _circle[] data = {c(1, 1, true), c(2, 2, true), c(3, 3)};
        // (2,2) is where selected bolt 1 sits, yet there is no clash. (3,3) meets unselected bolt
        // 2 from index 0 but not from its own index 2.
        assertFalse(geometry._moveduplicateboltentry(null, data, c(2, 2), 0));
        assertTrue(geometry._moveduplicateboltentry(null, data, c(3, 3), 0));
        assertFalse(geometry._moveduplicateboltentry(null, data, c(3, 3), 2));
    }

    @Test
    public void addBoltDataAppendsToANewArray() throws Exception {
        _circle a = c(1, 1);
        _circle b = c(2, 2);
        _circle[] one = geometry._addboltdata(null, new _circle[0], a);
        assertArrayEquals(new _circle[] {a}, one);
        // Appending b yields another array while one stays at length 1, so a caller must keep the
        // returned array.
        _circle[] two = geometry._addboltdata(null, one, b);
        assertArrayEquals(new _circle[] {a, b}, two);
        assertEquals(1, one.length);
    }

    @Test
    public void deleteSelectionKeepsUnselectedInOrder() throws Exception {
        // Bolts 0 and 2 are selected, so deleting keeps bolts 1 and 3, in order and as the same
        // objects.
        _circle[] data = {c(1, 1, true), c(2, 2), c(3, 3, true), c(4, 4)};
        assertEquals(2, geometry._countboltselection(null, data));
        _circle[] kept = geometry._deleteboltselection(null, data);
        assertArrayEquals(new _circle[] {data[1], data[3]}, kept);
        // The input array and its selection flags are left untouched.
        assertEquals(4, data.length);
        assertTrue(data[0].IsSelected);

        // Deleting from an all-selected or an empty list gives an empty array rather than null.
        _circle[] all = {c(1, 1, true), c(2, 2, true)};
        assertEquals(0, geometry._deleteboltselection(null, all).length);
        assertEquals(0, geometry._countboltselection(null, new _circle[0]));
        assertEquals(0, geometry._deleteboltselection(null, new _circle[0]).length);
    }

    @Test
    public void centroidAndExtents() throws Exception {
        _circle[] data = {c(-2, 5), c(4, -1), c(1, 8)};
        // The centroid is the plain mean, x = (-2+4+1)/3 = 1 and y = (5-1+8)/3 = 4; the extents
        // are the largest and smallest coordinates.
        assertEquals(1, geometry._getcentroidbx(null, data), EPS);
        assertEquals(4, geometry._getcentroidby(null, data), EPS);
        assertEquals(4, geometry._getmaxbx(null, data), 0);
        assertEquals(8, geometry._getmaxby(null, data), 0);
        assertEquals(-2, geometry._getminbx(null, data), 0);
        assertEquals(-1, geometry._getminby(null, data), 0);
        // With no bolts the mean divides zero by zero and yields NaN rather than throwing.
        assertTrue(Double.isNaN(geometry._getcentroidbx(null, new _circle[0])));
    }

    @Test
    public void pointDataCopiesPositionAndSelection() throws Exception {
        _circle[] data = {c(1.5, -2, true), c(3, 4)};
        _pointdata[] p = geometry._getpointdata(null, data);
        assertEquals(2, p.length);
        assertEquals(1.5, p[0].x, 0);
        assertEquals(-2, p[0].y, 0);
        assertTrue(p[0].Selected);
        assertFalse(p[1].Selected);
        // Changing the point leaves the bolt's X at 3, so the points hold copied values.
        p[1].x = 99;
        assertEquals(3, data[1].X, 0);
        assertEquals(0, geometry._getpointdata(null, new _circle[0]).length);
    }

    @Test
    public void pushStringAppendsToANewArray() throws Exception {
        String[] one = geometry._pushstring(null, new String[0], "a");
        assertArrayEquals(new String[] {"a"}, one);
        assertArrayEquals(new String[] {"a", "b"}, geometry._pushstring(null, one, "b"));
        assertEquals(1, one.length);
    }

    /**
     * Builds a touch with its earlier position in prevX, prevY and its current one in X, Y.
     */
    static _point touch(double prevX, double prevY, double x, double y) {
        _point p = new _point();
        p.prevX = prevX;
        p.prevY = prevY;
        p.X = x;
        p.Y = y;
        return p;
    }

    /**
     * The scale is the spread of the two new touches measured along the line through their
     * previous positions, divided by the previous distance, so sideways drift is ignored. In the
     * sloped case the unit direction is (0.6, 0.8): (-8,6) projects to 0, (64,77) to 38.4 + 61.6 =
     * 100, and 100/50 = 2.
     */
    @Test
    public void zoomScaleCountsOnlyStretchAlongThePreviousLine() throws Exception {
        // Horizontal: the example in _getzoomscale (projections -10 and 110, so 120 / 100).
        assertEquals(1.2, geometry._getzoomscale(null, touch(0, 0, -10, 5), touch(100, 0, 110, -5)), EPS);
        // Vertical: 50 apart, then 25 apart with sideways drift.
        assertEquals(0.5, geometry._getzoomscale(null, touch(0, 0, 7, 10), touch(0, 50, -3, 35)), EPS);
        // Sloped 3-4-5 line, length 50: new points at 0 and 100 along it, each pushed sideways.
        assertEquals(2, geometry._getzoomscale(null, touch(0, 0, -8, 6), touch(30, 40, 60 + 4, 80 - 3)), EPS);
    }
}
