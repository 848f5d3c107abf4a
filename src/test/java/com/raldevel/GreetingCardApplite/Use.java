/*
 * Drives the app for tests the way a user would, through its real views and Robolectric's recorded
 * intents. openApp resets the card's static data and random seeds before passing through the
 * splash, so every test starts from the same state. tap looks for a view by its text, pick answers
 * the picture chooser with a generated PNG, type fills text fields and dialog reads the latest
 * alert. tap and type idle the main looper before they return.
 */
package com.raldevel.GreetingCardApplite;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.raldevel.GreetingCardApplite.Utils.CurrentData;
import com.raldevel.GreetingCardApplite.Utils.FontProfile;
import com.raldevel.GreetingCardApplite.Utils.RandomGenerator;
import com.raldevel.GreetingCardApplite.splash.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

/**
 * Uses the app as a person would, for the tests.
 */
public class Use {

    /**
     * Android's own MediaStore.Images.Media.getBitmap: opens the picked Uri and decodes it.
     */
    @Implements(MediaStore.Images.Media.class)
    public static class PickedPicture {
        /**
         * When a test registers this shadow, getBitmap decodes the picked file itself, and
         * try-with-resources closes the stream even if decoding throws.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /**
     * Starts the app from its splash, with the card's shared data cleared and fixed random seeds.
     */
    static HolidayGreetingApp openApp() {
        // These fields are static, so without this reset the texts and background from an earlier
        // test would carry into this one.
        CurrentData.setAllTexts(new Vector<FontProfile>());
        CurrentData.setBgBitmap(null);
        // Fixed seeds of 1 and 2 make each run draw the same random sequences.
        RandomGenerator.rnx = new Random(1);
        RandomGenerator.rny = new Random(2);
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        return start(shadowOf(splash).getNextStartedActivity(), HolidayGreetingApp.class);
    }

    static <T extends Activity> T start(Intent intent, Class<T> type) {
        // A missing start fails with the class name in the message, such as "HolidayGreetingApp
        // not started".
        assertNotNull(type.getSimpleName() + " not started", intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static int page(Activity app) {
        return ((ViewFlipper) app.findViewById(R.id.ViewFlipper01)).getDisplayedChild();
    }

    /**
     * Taps the view labelled so, on the flipper's page in view where there is one.
     */
    static void tap(Activity activity, String label) {
        ViewFlipper flipper = (ViewFlipper) activity.findViewById(R.id.ViewFlipper01);
        // An activity without the flipper is searched from its window's whole view tree instead.
        View root = flipper != null ? flipper.getCurrentView() : activity.getWindow().getDecorView();
        View view = find(root, label);
        assertNotNull(label, view);
        // performClick returns true only when a click listener ran, so a matching view that has no
        // listener fails here.
        assertTrue(view.performClick());
        // This runs any work the click posted to the main looper before the test takes its next
        // step.
        ShadowLooper.idleMainLooper();
    }

    private static View find(View view, String label) {
        // The search goes depth-first, visiting a parent before its children; the first match wins
        // and null means no match. contentEquals compares the text as a CharSequence, so styled
        // text still matches.
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Picks a picture of this size and colour in the chooser that the picture page opens.
     */
    static void pick(HolidayGreetingApp app, int width, int height, int color) throws IOException {
        tap(app, "Choose a picture");
        // Takes the chooser intent that the tap recorded, because the result must be delivered
        // against that intent.
        ShadowActivity.IntentForResult chooser = shadowOf(app).getNextStartedActivityForResult();
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        File file = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the decoded picture keeps the exact size and colour.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(app).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Any other recorded starts are dropped, so later getNextStartedActivity calls see only
        // what happens after the pick.
        shadowOf(app).clearNextStartedActivities();
    }

    static void type(Activity app, int id, String text) {
        ((TextView) app.findViewById(id)).setText(text);
        ShadowLooper.idleMainLooper();
    }

    static String dialog() {
        // String.valueOf turns a null message into the text "null".
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }
}
