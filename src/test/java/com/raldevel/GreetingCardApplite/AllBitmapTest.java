/*
 * Checks how AllBitmap shares a density among the chosen themes and which themes place pictures at
 * all. The helper place marks themes in a ten-slot state array, passes it with the density and a
 * 320x470 area to setSelectedBitmap, and collects the bitmaps of the placed profiles. The one test
 * sets up MainActivity before any placement. Each later place call replaces the previous
 * selection, so every assertion reads only the latest call's result.
 */
package com.raldevel.GreetingCardApplite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.raldevel.GreetingCardApplite.Utils.AllBitmap;
import com.raldevel.GreetingCardApplite.Utils.BitmapProfile;
import com.raldevel.GreetingCardApplite.splash.MainActivity;
import com.raldevel.GreetingCardApplite.surface.xPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class AllBitmapTest {

    /**
     * Index is the theme number and value -1 means off, 0 means on, so theme numbers must be 0 to
     * 9.
     */
    private static List<Bitmap> place(int density, boolean staticMode, int... themes) {
        int[] state = new int[10];
        Arrays.fill(state, -1);
        for (int theme : themes) {
            state[theme] = 0;
        }
        AllBitmap.setSelectedBitmap(state, density, new xPoint(320, 470), staticMode);
        List<Bitmap> placed = new Vector<Bitmap>();
        for (BitmapProfile profile : AllBitmap.getSelectedBitmap()) {
            placed.add(profile.getBitmap());
        }
        return placed;
    }

    @Test
    public void selectedThemesShareHalfTheDensityCyclingTheirPictures() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // roses have two pictures: a share of 17 takes them 9 and 8 times
        List<Bitmap> placed = place(34, false, 6);
        assertEquals(17, placed.size());
        assertEquals(9, Collections.frequency(placed, AllBitmap.getRoses().get(0)));
        assertEquals(8, Collections.frequency(placed, AllBitmap.getRoses().get(1)));

        // a share smaller than the theme takes its first pictures
        placed = place(20, false, 5, 6);
        // Density 20 halves to 10, and two themes get 5 each; the first five entries are birthday
        // pictures 0 to 4 in order, so theme 5's pictures come before theme 6's.
        assertEquals(10, placed.size());
        for (int i = 0; i < 5; i++) {
            assertSame(AllBitmap.getBirthday().get(i), placed.get(i));
        }

        // confetti is placed only in static mode, and falls in both
        assertEquals(20, place(40, true, 2).size());
        assertTrue(place(40, false, 2).isEmpty());
        // The call that placed nothing still records 20 falling confetti, half of 40, and keeps
        // the confetti flag on.
        assertEquals(20, AllBitmap.getConfettiSize());
        assertTrue(AllBitmap.getSelectedConfetti());

        // snow and snowflakes only fall, and no theme at all places nothing
        assertTrue(place(40, true, 0, 4).isEmpty());
        assertTrue(AllBitmap.getSelectedSnow() && AllBitmap.getSelectedSnowFlake());
        assertTrue(place(40, true).isEmpty());
        // With no theme marked, the snow flag set by the previous call is cleared.
        assertFalse(AllBitmap.getSelectedSnow());
    }
}
