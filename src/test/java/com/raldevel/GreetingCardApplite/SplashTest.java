/*
 * Checks the splash activity under Robolectric's paused main looper. Building the splash must
 * replace each of the ten theme bitmap lists, and it must start HolidayGreetingApp after eight
 * seconds of looper time, not before. The second test checks two cases: a splash left with back
 * and then destroyed starts nothing, and a splash recreated partway through its wait starts the
 * card maker once, from the new instance.
 */
package com.raldevel.GreetingCardApplite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;

import com.raldevel.GreetingCardApplite.Utils.AllBitmap;
import com.raldevel.GreetingCardApplite.splash.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Lists the themes in a fixed order, which the sizes array in the first test matches by index.
     */
    private static List<List<Bitmap>> themes() {
        return List.of(AllBitmap.getSnow(), AllBitmap.getHeart(), AllBitmap.getConfetti(),
                AllBitmap.getHalloween(), AllBitmap.getSnowflake(), AllBitmap.getBirthday(), AllBitmap.getRoses(),
                AllBitmap.getTurkey(), AllBitmap.getBunny(), AllBitmap.getWedding());
    }

    @Test
    public void splashLoadsEveryThemeThenStartsTheCardMakerAfterEightSeconds() {
        // This is captured before setup so the loop can tell whether the splash swapped each list
        // for a new object.
        List<List<Bitmap>> before = themes();
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<List<Bitmap>> themes = themes();
        // These are the expected bitmap counts per theme, in the order themes() returns them; for
        // example, index 2, confetti, must hold 10.
        int[] sizes = {3, 5, 10, 7, 4, 9, 2, 3, 3, 3};
        for (int i = 0; i < sizes.length; i++) {
            assertNotSame("theme " + i, before.get(i), themes.get(i));
            assertEquals("theme " + i, sizes[i], themes.get(i).size());
            assertFalse("theme " + i, themes.get(i).contains(null));
        }

        // Nothing may have started at seven seconds, so the start cannot come earlier than the
        // eighth second.
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(HolidayGreetingApp.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backOrTurningDuringTheSplashStartsTheCardMakerOnlyFromTheSplashShown() {
        ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        // Idling a full eight seconds after destroy would run any pending start, yet none may be
        // recorded.
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertNull(shadowOf(left.get()).getNextStartedActivity());

        ActivityController<MainActivity> turned = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        // The splash is recreated halfway through its wait; after this, turned.get() returns the
        // new instance, which the checks below read.
        turned.recreate();
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertEquals(HolidayGreetingApp.class.getName(),
                shadowOf(turned.get()).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes the entry it returns, so null here means this instance
        // started the card maker only once.
        assertNull(shadowOf(turned.get()).getNextStartedActivity());
    }
}
