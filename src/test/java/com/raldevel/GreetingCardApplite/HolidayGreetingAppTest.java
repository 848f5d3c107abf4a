/*
 * Walks the main activity's flipper pages through the Use helpers: picking a picture, toggling
 * themes and density, placing pictures on Next, previewing and saving texts, opening the card on
 * Done, and the exit prompt. The assertions show the page numbers: 0 picker, 1 effects, 2 effect
 * info, 3 text entry and 4 text info. background reads the drawable resource a view's background
 * was created from, which tells a button's on state from its off state. atTextPage is the shared
 * setup for the text-page tests.
 */
package com.raldevel.GreetingCardApplite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.raldevel.GreetingCardApplite.Utils.AllBitmap;
import com.raldevel.GreetingCardApplite.Utils.BitmapProfile;
import com.raldevel.GreetingCardApplite.Utils.CurrentData;
import com.raldevel.GreetingCardApplite.Utils.FontProfile;
import com.raldevel.GreetingCardApplite.Utils.FontVector;
import com.raldevel.GreetingCardApplite.surface.SurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Use.PickedPicture.class)
public class HolidayGreetingAppTest {

    /**
     * Returns the resource id the shadow recorded when the background drawable was created.
     */
    private static int background(Activity app, int id) {
        return shadowOf(app.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** Picks a portrait picture, selects hearts and birthday at density 40, and goes to the text page. */
    private static HolidayGreetingApp atTextPage() throws IOException {
        HolidayGreetingApp app = Use.openApp();
        Use.pick(app, 600, 900, Color.BLUE);
        Use.tap(app, "Hearts");
        Use.tap(app, "Birthday");
        ((SeekBar) app.findViewById(R.id.densitybar)).setProgress(40);
        Use.tap(app, "Next");
        return app;
    }

    @Test
    public void pickingAPictureStoresItAndSlidesToTheEffectPage() throws IOException {
        HolidayGreetingApp app = Use.openApp();
        Use.tap(app, "Choose a picture");
        ShadowActivity.IntentForResult chooser = shadowOf(app).getNextStartedActivityForResult();
        assertEquals(2111, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals("image/*", ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        // A cancelled result shows the error dialog and leaves the flipper on page 0.
        shadowOf(app).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertEquals("No image is selected", Use.dialog());
        assertEquals(0, Use.page(app));

        // The 600x900 picture is stored in CurrentData at its own size, and the flipper moves to
        // the effects page.
        Use.pick(app, 600, 900, Color.BLUE);
        assertEquals(600, CurrentData.getBgBitmap().getWidth());
        assertEquals(900, CurrentData.getBgBitmap().getHeight());
        assertEquals(1, Use.page(app));
    }

    @Test
    public void upgradeLinkOpensTheFullEdition() {
        HolidayGreetingApp app = Use.openApp();
        Use.tap(app, app.getString(R.string.litelink));
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(app.getString(R.string.upgradelink), view.getDataString());
    }

    @Test
    public void effectSettingsToggleThemesSetDensityAndShowTheirInfo() throws IOException {
        HolidayGreetingApp app = Use.openApp();
        Use.pick(app, 600, 900, Color.BLUE);
        Use.tap(app, "Hearts");
        Use.tap(app, "Halloween");
        // Each tap swaps the button's background between its on and off drawables; themes never
        // tapped stay off.
        assertEquals(R.drawable.heart_on, background(app, R.id.heartButton));
        assertEquals(R.drawable.halloween_on, background(app, R.id.halloweenButton));
        assertEquals(R.drawable.snow_off, background(app, R.id.snowButton));
        // A second tap on Hearts turns it off and leaves Halloween on.
        Use.tap(app, "Hearts");
        assertEquals(R.drawable.hearts_off, background(app, R.id.heartButton));
        assertEquals(R.drawable.halloween_on, background(app, R.id.halloweenButton));

        // Density starts at 50 and follows the seek bar's progress.
        assertEquals(50, app.getCurrentDensity());
        ((SeekBar) app.findViewById(R.id.densitybar)).setProgress(30);
        assertEquals(30, app.getCurrentDensity());

        // The info button goes to page 2, and Back twice returns first to effects, then to the
        // picker.
        app.findViewById(R.id.Buttoneffectinfo).performClick();
        assertEquals(2, Use.page(app));
        Use.tap(app, "Back");
        assertEquals(1, Use.page(app));
        Use.tap(app, "Back");
        assertEquals(0, Use.page(app));
    }

    @Test
    public void nextPlacesTheSelectedThemesInsideTheScaledPicture() throws IOException {
        HolidayGreetingApp app = atTextPage();
        assertEquals(3, Use.page(app));
        // half of density 40 shared by two themes: ten pictures each
        assertEquals(20, AllBitmap.getSelectedBitmap().size());
        int hearts = 0;
        for (BitmapProfile profile : AllBitmap.getSelectedBitmap()) {
            // the portrait picture is scaled to the 320x470 display
            assertTrue(profile.toString(), profile.getPosX() >= 1 && profile.getPosX() <= 300);
            assertTrue(profile.toString(), profile.getPosY() >= 1 && profile.getPosY() <= 450);
            // Counts pictures taken from the heart list to check that the two themes split evenly.
            hearts += AllBitmap.getHeart().contains(profile.getBitmap()) ? 1 : 0;
        }
        assertEquals(10, hearts);
        // atTextPage checks no radio button, and static mode is what places pictures.
        assertTrue(CurrentData.isStaticMode());
        assertEquals(40, CurrentData.getDensityRate());

        app = Use.openApp();
        // A landscape picture with option1 checked and no theme tapped.
        Use.pick(app, 900, 600, Color.BLUE);
        ((RadioButton) app.findViewById(R.id.option1)).setChecked(true);
        Use.tap(app, "Next");
        assertEquals(3, Use.page(app));
        // With option1 and no theme, Next places no pictures and leaves static mode off.
        assertTrue(AllBitmap.getSelectedBitmap().isEmpty());
        assertFalse(CurrentData.isStaticMode());
    }

    @Test
    public void textEntryPreviewsTheTextInTheChosenFontSizeAndColour() throws IOException {
        HolidayGreetingApp app = atTextPage();
        EditText preview = (EditText) app.findViewById(R.id.previewEditText);
        Use.type(app, R.id.inputEditText, "Hello");
        assertEquals("Hello", preview.getText().toString());
        // The preview starts at size 48 with black text.
        assertEquals(48f, preview.getTextSize(), 0.01f);
        assertEquals(Color.BLACK, preview.getCurrentTextColor());

        Spinner fonts = (Spinner) app.findViewById(R.id.fontspinner);
        assertEquals(6, fonts.getCount());
        for (int i = 0; i < 6; i++) {
            assertEquals(FontVector.getFontNames().get(i), fonts.getItemAtPosition(i));
        }
        Typeface before = preview.getTypeface();
        // The preview typeface changes only after the main looper runs the spinner's selection
        // callback.
        fonts.setSelection(4);
        ShadowLooper.idleMainLooper();
        assertNotEquals(before, preview.getTypeface());

        // 30 is accepted. 60 is refused with a dialog, and the preview keeps 30.
        Use.type(app, R.id.sizeEditText, "30");
        assertEquals(30f, preview.getTextSize(), 0.01f);
        Use.type(app, R.id.sizeEditText, "60");
        assertEquals("The value has to be between 14 to 48", Use.dialog());
        assertEquals(30f, preview.getTextSize(), 0.01f);

        // Colour buttons are exclusive: choosing one turns the previously chosen button's
        // background off.
        Use.tap(app, "Red");
        assertEquals(Color.RED, preview.getCurrentTextColor());
        assertEquals(R.drawable.red_on, background(app, R.id.red));
        assertEquals(R.drawable.blue_off, background(app, R.id.blue));
        Use.tap(app, "White");
        assertEquals(Color.WHITE, preview.getCurrentTextColor());
        // White text is previewed on a black background.
        assertEquals(Color.BLACK, ((ColorDrawable) preview.getBackground()).getColor());
        assertEquals(R.drawable.white_on, background(app, R.id.white));
        assertEquals(R.drawable.red_off, background(app, R.id.red));

        // Enter in the text box shows the font size hint dialog.
        app.findViewById(R.id.inputEditText).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("Type a font size between 14-48", Use.dialog());

        // The text info button goes to page 4, and Back returns to page 3.
        app.findViewById(R.id.Buttontextinfo).performClick();
        assertEquals(4, Use.page(app));
        Use.tap(app, "Back");
        assertEquals(3, Use.page(app));
    }

    @Test
    public void sizeBoxAcceptsOnlyWholeSizesFrom14To48() throws IOException {
        HolidayGreetingApp app = atTextPage();
        EditText preview = (EditText) app.findViewById(R.id.previewEditText);
        // Parallel arrays give, for each typed value, the preview size expected after it and
        // whether a dialog appears. A refused value keeps the previous size: 13 after 14 keeps 14,
        // and 49 or 1x after 48 keep 48.
        String[] typed = {"14", "13", "48", "49", "1x"};
        float[] size = {14, 14, 48, 48, 48};
        boolean[] refused = {false, true, false, true, true};
        for (int i = 0; i < typed.length; i++) {
            // Cleared on each round, so a dialog from an earlier value is not counted.
            ShadowAlertDialog.reset();
            Use.type(app, R.id.sizeEditText, typed[i]);
            assertEquals(typed[i], size[i], preview.getTextSize(), 0.01f);
            assertEquals(typed[i], refused[i], ShadowAlertDialog.getLatestAlertDialog() != null);
        }
    }

    @Test
    public void savingKeepsUpToFiveTextsWithTheirLook() throws IOException {
        HolidayGreetingApp app = atTextPage();
        // Save with an empty box is refused before any text is kept.
        Use.tap(app, "Save");
        assertEquals("Text field is empty!", Use.dialog());
        Use.tap(app, "Red");
        Use.type(app, R.id.sizeEditText, "20");
        // Six saves in a row, where the sixth hits the five-text limit.
        for (String text : new String[] {"One", "Two", "Three", "Four", "Five", "Six"}) {
            Use.type(app, R.id.inputEditText, text);
            Use.tap(app, "Save");
        }
        assertEquals("You have reached your maximum limit of messages", Use.dialog());
        assertEquals(5, CurrentData.getAllTexts().size());
        FontProfile second = CurrentData.getAllTexts().get(1);
        assertEquals("Two", second.getText());
        // The second text sits at (50, 50), and the card tests place the first at (0, 50). Each
        // saved text keeps the size and colour chosen before it.
        assertEquals(50, second.getPosX());
        assertEquals(50, second.getPosY());
        assertEquals(20, second.getFontSize());
        assertEquals(Color.RED, second.getColor());

        // Clearing the input also clears the preview, and Save is refused again.
        Use.type(app, R.id.inputEditText, "");
        Use.tap(app, "Save");
        assertEquals("Text field is empty!", Use.dialog());
        assertEquals("", ((EditText) app.findViewById(R.id.previewEditText)).getText().toString());
    }

    @Test
    public void doneOpensTheCardOnlyWithoutUnsavedText() throws IOException {
        HolidayGreetingApp app = atTextPage();
        // Done with typed but unsaved text is refused and starts nothing.
        Use.type(app, R.id.inputEditText, "Hello");
        Use.tap(app, "Done");
        assertEquals("You need to save your text first !", Use.dialog());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Save empties the input box, after which Done starts the card activity.
        Use.tap(app, "Save");
        assertEquals("", ((EditText) app.findViewById(R.id.inputEditText)).getText().toString());
        Use.tap(app, "Done");
        assertEquals(SurfaceView.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void infoButtonsShowThePicturesMadeForTheDisplay() {
        // Each qualifier string sets a screen size, and both info buttons must use the drawable
        // made for that size.
        String[] displays = {"w320dp-h470dp", "w480dp-h854dp", "w480dp-h800dp"};
        int[] textInfo = {R.drawable.textinfomid, R.drawable.textinfodroid, R.drawable.textinfonexus};
        int[] effectInfo = {R.drawable.effectinfomid, R.drawable.effectinfodroid, R.drawable.effectinfonexuspng};
        for (int i = 0; i < displays.length; i++) {
            // Qualifiers must be set before the activity is built so its resources resolve for
            // that size.
            RuntimeEnvironment.setQualifiers(displays[i]);
            HolidayGreetingApp app = Robolectric.buildActivity(HolidayGreetingApp.class).setup().get();
            assertEquals(displays[i], textInfo[i], background(app, R.id.Buttontextinfo));
            assertEquals(displays[i], effectInfo[i], background(app, R.id.Buttoneffectinfo));
        }
    }

    @Test
    public void backAsksBeforeLeaving() {
        HolidayGreetingApp app = Use.openApp();
        app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to exit the app?", Use.dialog());
        // The positive button only closes the prompt. The looper has to run before the dismissal
        // shows, and the negative button then finishes the activity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(app.isFinishing());
        app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(app.isFinishing());
    }
}
