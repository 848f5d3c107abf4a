/*
 * Drives the app to a finished card and checks what the card's surface draws, moves and saves. The
 * Display shadow swaps every SurfaceView's holder for a Screen, whose canvas draws into a bitmap
 * the test supplies and whose callbacks the test fires by hand. openCard picks a solid-colour
 * picture, turns on snow, hearts and birthday, saves two red texts and starts the card activity.
 * The tests then call created and destroyed on the Screen to start and stop drawing, and read back
 * pixels, point lists and positions. Colour checks sample pixels at fixed offsets from placed
 * pictures and points.
 */
package com.raldevel.GreetingCardApplite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.RadioButton;

import com.raldevel.GreetingCardApplite.Utils.AllBitmap;
import com.raldevel.GreetingCardApplite.Utils.BitmapProfile;
import com.raldevel.GreetingCardApplite.Utils.CurrentData;
import com.raldevel.GreetingCardApplite.Utils.FontProfile;
import com.raldevel.GreetingCardApplite.Utils.RandomGenerator;
import com.raldevel.GreetingCardApplite.surface.PentaminoSurface;
import com.raldevel.GreetingCardApplite.surface.SurfaceView;
import com.raldevel.GreetingCardApplite.surface.TransparentActivity;
import com.raldevel.GreetingCardApplite.surface.xPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Native graphics mode lets pixels drawn through Canvas be read back with getPixel.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {Use.PickedPicture.class, CardTest.Display.class})
public class CardTest {

    // Colours the tests look for: PICTURE fills the picked background, and HEART and BIRTHDAY are
    // expected 12 px inside some placed picture.
    private static final int PICTURE = Color.rgb(20, 60, 120);
    private static final int HEART = Color.rgb(0xFF, 0x20, 0x60);
    private static final int BIRTHDAY = Color.rgb(0xFF, 0xD0, 0x00);

    /** The display's side of a SurfaceView: its holder hands out a canvas once the test gives it pixels. */
    @Implements(android.view.SurfaceView.class)
    public static class Display extends ShadowSurfaceView {
        final Screen screen = new Screen();

        /**
         * Keeps the callbacks the surface registers in this one Screen, where the test can fire
         * them.
         */
        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            return screen;
        }
    }

    public static class Screen extends ShadowSurfaceView.FakeSurfaceHolder {
        /**
         * pixels stays null until a test sets it, so lockCanvas returns null and the drawing
         * thread skips the frame. frames counts posts. Both are volatile because the drawing
         * thread writes frames while the test thread polls it.
         */
        volatile Bitmap pixels;
        volatile int frames;

        @Override
        public Canvas lockCanvas() {
            // Each frame gets a new Canvas over the same bitmap, so every frame lands in the
            // pixels the test reads.
            return pixels == null ? null : new Canvas(pixels);
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            frames++;
        }

        /**
         * Acts as the system would when the surface appears; the assertions show this starts the
         * surface's drawing thread.
         */
        void created() {
            for (SurfaceHolder.Callback callback : getCallbacks()) {
                callback.surfaceCreated(this);
            }
        }

        /**
         * The assertions show the drawing thread has ended by the time this returns.
         */
        void destroyed() {
            for (SurfaceHolder.Callback callback : getCallbacks()) {
                callback.surfaceDestroyed(this);
            }
        }
    }

    /** A card with snow, hearts and birthday at density 50 and two red texts, from the picture picked. */
    private static SurfaceView openCard(int width, int height, boolean animated) throws IOException {
        HolidayGreetingApp app = Use.openApp();
        Use.pick(app, width, height, PICTURE);
        Use.tap(app, "Snow");
        Use.tap(app, "Hearts");
        Use.tap(app, "Birthday");
        ((RadioButton) app.findViewById(animated ? R.id.option1 : R.id.option2)).setChecked(true);
        // Next moves to the text page; Red then sets the colour for both texts saved after it.
        Use.tap(app, "Next");
        Use.tap(app, "Red");
        // The tests expect the two saved texts at (0, 50) and (50, 50), in save order.
        for (String text : new String[] {"One", "Two"}) {
            Use.type(app, R.id.inputEditText, text);
            Use.tap(app, "Save");
        }
        Use.tap(app, "Done");
        // Done queues the card's intent, which is read from the shadow and started as a
        // SurfaceView activity.
        return Use.start(shadowOf(app).getNextStartedActivity(), SurfaceView.class);
    }

    private static PentaminoSurface surface(SurfaceView card) {
        return (PentaminoSurface) card.findViewById(R.id.surface);
    }

    // Reaches the Screen through the Display shadow attached to this card's surface view.
    private static Screen screen(SurfaceView card) {
        return ((Display) Shadow.extract(surface(card))).screen;
    }

    // True if the pixel 12 px right of and 12 px below any placed picture's corner has exactly
    // this colour.
    private static boolean showsColourOf(Bitmap picture, Iterable<BitmapProfile> placed, int colour) {
        for (BitmapProfile profile : placed) {
            if (pixel(picture, profile.getPosX() + 12, profile.getPosY() + 12) == colour) {
                return true;
            }
        }
        return false;
    }

    // A coordinate past the right or bottom edge reads as 0 instead of throwing, so pictures near
    // the edge are skipped.
    private static int pixel(Bitmap picture, int x, int y) {
        return x < picture.getWidth() && y < picture.getHeight() ? picture.getPixel(x, y) : 0;
    }

    // Scans the half-open box, x from left to right-1 and y from top to bottom-1, for an exact
    // colour match.
    private static boolean has(Bitmap picture, int colour, int left, int top, int right, int bottom) {
        for (int x = left; x < right; x++) {
            for (int y = top; y < bottom; y++) {
                if (picture.getPixel(x, y) == colour) {
                    return true;
                }
            }
        }
        return false;
    }

    // Down time and event time are both now and metaState is 0; dispatchTouchEvent runs the
    // surface's touch handling on this thread before returning.
    private static void touch(PentaminoSurface surface, int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void openingTheCardDrawsFramesUntilTheSurfaceGoes() throws Exception {
        // A wide picture gives a landscape card and a tall one a portrait card; only the second
        // card is examined afterwards.
        SurfaceView card = openCard(900, 600, true);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, card.getRequestedOrientation());
        card = openCard(600, 900, false);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, card.getRequestedOrientation());

        PentaminoSurface surface = surface(card);
        Screen screen = screen(card);
        // Only from here does lockCanvas hand out a canvas, sized to the laid-out surface.
        screen.pixels = Bitmap.createBitmap(surface.getWidth(), surface.getHeight(), Bitmap.Config.ARGB_8888);
        screen.created();
        assertTrue(surface.getSurfaceThread().isAlive());
        // Waits at most 500 x 10 ms, five seconds, for two posted frames.
        for (int i = 0; i < 500 && screen.frames < 2; i++) {
            Thread.sleep(10);
        }
        screen.destroyed();
        assertFalse(surface.getSurfaceThread().isAlive());
        assertTrue(screen.frames >= 2);

        Bitmap frame = screen.pixels;
        // CurrentData must hold the same surface size as the laid-out view.
        assertEquals(new xPoint(surface.getWidth(), surface.getHeight()).toString(),
                CurrentData.getCurrentSurface().toString());
        // The bottom-right pixel has the picked colour, so the picture covers the whole surface.
        assertEquals(PICTURE, frame.getPixel(surface.getWidth() - 1, surface.getHeight() - 1));
        // Density 50 gives 100 falling points; the first 50 are read as snow, and some point must
        // show white 3 px right of and below it.
        assertEquals(2 * 50, RandomGenerator.getPoints().size());
        boolean snow = false;
        for (xPoint p : RandomGenerator.getPoints().subList(0, 50)) {
            snow |= pixel(frame, p.x + 3, p.y + 3) == Color.WHITE;
        }
        assertTrue(snow);
        assertTrue(showsColourOf(frame, AllBitmap.getSelectedBitmap(), HEART));
        assertTrue(showsColourOf(frame, AllBitmap.getSelectedBitmap(), BIRTHDAY));
        // "One" at (0, 50) and "Two" at (50, 50), 48 px high
        assertTrue(has(frame, Color.RED, 0, 40, 50, 80));
        assertTrue(has(frame, Color.RED, 50, 40, 100, 80));
    }

    @Test
    public void aTextWithNoColourSetIsDrawnWhite() {
        FontProfile text = new FontProfile(new xPoint(5, 20));
        text.setText("Hello");
        text.setFontSize(30);
        Bitmap card = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888);
        card.eraseColor(Color.BLACK);
        text.draw(new Canvas(card));
        assertTrue(has(card, Color.WHITE, 0, 0, 80, 40));
    }

    @Test
    public void fallingEffectsMoveOnlyWhenAnimatedAndWrapAtTheBottom() throws Exception {
        // Static mode runs first, then animated.
        for (boolean animated : new boolean[] {false, true}) {
            SurfaceView card = openCard(600, 900, animated);
            PentaminoSurface surface = surface(card);
            screen(card).created();
            xPoint first = RandomGenerator.getPoints().get(0);
            // Point 1 is put on the last row, so a single draw shows wrapping: animated mode
            // brings it back to y=1, static mode leaves it there.
            RandomGenerator.getPoints().set(1, new xPoint(5, surface.getHeight() - 1));
            // pixels is still null, so the thread started by created draws nothing, and only this
            // direct onDraw moves the points, by one frame: 1 px down for point 0 when animated.
            surface.onDraw(new Canvas(Bitmap.createBitmap(surface.getWidth(), surface.getHeight(), Bitmap.Config.ARGB_8888)));
            screen(card).destroyed();
            assertEquals(first.y + (animated ? 1 : 0), RandomGenerator.getPoints().get(0).y);
            assertEquals(animated ? 1 : surface.getHeight() - 1, RandomGenerator.getPoints().get(1).y);
        }
    }

    @Test
    public void pointsFollowTheDensityUpTo200AndTheSurfaceCanComeBack() throws Exception {
        SurfaceView card = openCard(600, 900, false);
        Screen screen = screen(card);
        screen.created();
        screen.destroyed();
        // Density 100 must yield 200 points when the surface is created again, two per unit as
        // density 50 gave 100.
        CurrentData.setDensityRate(100);
        // A second created after destroyed must start a new, live thread.
        screen.created();
        assertTrue(surface(card).getSurfaceThread().isAlive());
        screen.destroyed();
        assertEquals(200, RandomGenerator.getPoints().size());
    }

    @Test
    public void touchMovesTextsAndPlacedPicturesButNotFallingOnes() throws IOException {
        PentaminoSurface surface = surface(openCard(600, 900, false));
        FontProfile two = CurrentData.getAllTexts().get(1);
        // (60, 60) lies on text Two at (50, 50), not on One at (0, 50). The move sets Two's corner
        // to the touch point itself, not shifted by the offset.
        touch(surface, MotionEvent.ACTION_DOWN, 60, 60);
        touch(surface, MotionEvent.ACTION_MOVE, 200, 300);
        assertEquals(200, two.getPosX());
        assertEquals(300, two.getPosY());
        assertEquals(0, CurrentData.getAllTexts().get(0).getPosX());

        // Finds a point 5 px inside a placed picture that neither text covers. Then it takes the
        // first picture in list order that contains that point, since pictures may overlap and
        // that first one is expected to move.
        BitmapProfile picked = null;
        xPoint at = null;
        for (BitmapProfile profile : AllBitmap.getSelectedBitmap()) {
            xPoint p = new xPoint(profile.getPosX() + 5, profile.getPosY() + 5);
            if (!CurrentData.getAllTexts().get(0).selected(p) && !two.selected(p)) {
                at = p;
                break;
            }
        }
        for (BitmapProfile profile : AllBitmap.getSelectedBitmap()) {
            if (picked == null && profile.selected(at)) {
                picked = profile;
            }
        }
        touch(surface, MotionEvent.ACTION_DOWN, at.x, at.y);
        touch(surface, MotionEvent.ACTION_MOVE, 150, 400);
        assertEquals(150, picked.getPosX());
        assertEquals(400, picked.getPosY());
        assertEquals(200, two.getPosX());

        // a falling snow point where neither a text nor a placed picture is
        for (xPoint p : RandomGenerator.getPoints()) {
            boolean free = !two.selected(p) && !CurrentData.getAllTexts().get(0).selected(p);
            for (BitmapProfile profile : AllBitmap.getSelectedBitmap()) {
                free &= !profile.selected(p);
            }
            if (free) {
                // Snapshot of every placed position and of text Two; dragging from a bare snow
                // point must leave all of them unchanged.
                String before = AllBitmap.getSelectedBitmap().toString() + two;
                touch(surface, MotionEvent.ACTION_DOWN, p.x, p.y);
                touch(surface, MotionEvent.ACTION_MOVE, 10, 10);
                assertEquals(before, AllBitmap.getSelectedBitmap().toString() + two);
                return;
            }
        }
        // Reached only if every snow point lies under a text or a placed picture.
        throw new AssertionError("no free snow point");
    }

    @Test
    public void backClosesTheCardAndShowsTheTextPage() throws IOException {
        SurfaceView card = openCard(600, 900, false);
        Use.tap(card, "Back");
        assertTrue(card.isFinishing());
        // Page 3 of the main app's flipper is the text page.
        assertEquals(3, Use.page(HolidayGreetingApp.getMainApp()));
    }

    @Test
    public void saveOverlayWritesTheCardOpensTheUpgradeOrCancels() throws IOException {
        // With no card open, saving from the overlay shows the error dialog.
        SurfaceView.surfaceView = null;
        TransparentActivity overlay = Use.start(new Intent(), TransparentActivity.class);
        Use.tap(overlay, "Save to photo album");
        assertEquals("Error at saving image", Use.dialog());

        SurfaceView card = openCard(900, 600, false);
        PentaminoSurface surface = surface(card);
        screen(card).created();
        // Save on the card starts the overlay with the card's orientation as an extra.
        Use.tap(card, "Save");
        Intent save = shadowOf(card).getNextStartedActivity();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, save.getIntExtra(card.getString(R.string.ORIENTATION), -1));
        overlay = Use.start(save, TransparentActivity.class);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, overlay.getRequestedOrientation());
        Use.tap(overlay, "Save to photo album");
        screen(card).destroyed();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(overlay.isFinishing());

        // Expects exactly one file named Holiday, digits, .png in external storage.
        File[] saved = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.matches("Holiday\\d+\\.png"));
        assertEquals(1, saved.length);
        Bitmap picture;
        try (InputStream in = new FileInputStream(saved[0])) {
            picture = BitmapFactory.decodeStream(in);
        }
        // landscape: the long side of the surface across
        assertEquals(surface.getHeight(), picture.getWidth());
        assertEquals(surface.getWidth(), picture.getHeight());
        assertTrue(showsColourOf(picture, AllBitmap.getSelectedBitmap(), HEART));
        assertTrue(showsColourOf(picture, AllBitmap.getSelectedBitmap(), BIRTHDAY));

        // The same save intent reopens the overlay for each remaining button.
        overlay = Use.start(save, TransparentActivity.class);
        Use.tap(overlay, "Email card");
        // Email card opens the upgrade link as a view intent and closes the overlay.
        Intent upgrade = shadowOf(overlay).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, upgrade.getAction());
        assertEquals(card.getString(R.string.upgradelink), upgrade.getDataString());
        assertTrue(overlay.isFinishing());

        overlay = Use.start(save, TransparentActivity.class);
        Use.tap(overlay, "Cancel");
        assertTrue(overlay.isFinishing());
        // Cancel closes the overlay and starts nothing.
        assertNull(shadowOf(overlay).getNextStartedActivity());
    }
}
