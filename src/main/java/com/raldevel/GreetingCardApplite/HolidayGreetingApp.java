/*
 * Runs a greeting card editor on one ViewFlipper: the user picks a background picture from the
 * system chooser, switches decorative overlays on or off, sets a density slider, and types
 * messages whose font, size and colour show live in a preview box. The picked picture, saved
 * messages and the static or animated mode go into the CurrentData store. Once showTextPage scales
 * the picture to the screen, the overlay states and density go to AllBitmap. Handlers bound to the
 * layout move between flipper pages, and showSurfaceView starts the SurfaceView activity that
 * renders the card. onCreate must run first, because the handlers rely on the views and arrays it
 * looks up.
 */
package com.raldevel.GreetingCardApplite;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.raldevel.GreetingCardApplite.Utils.AlertMessage;
import com.raldevel.GreetingCardApplite.Utils.AllBitmap;
import com.raldevel.GreetingCardApplite.Utils.CurrentData;
import com.raldevel.GreetingCardApplite.Utils.FontProfile;
import com.raldevel.GreetingCardApplite.Utils.FontVector;
import com.raldevel.GreetingCardApplite.Utils.SlideAnimation;
import com.raldevel.GreetingCardApplite.Utils.UserData;
import com.raldevel.GreetingCardApplite.surface.SurfaceView;
import com.raldevel.GreetingCardApplite.surface.xPoint;

import java.io.FileNotFoundException;
import java.io.IOException;

public class HolidayGreetingApp extends Activity {

    /**
     * Request code that links the image chooser started in choosePicture to the matching branch of
     * onActivityResult.
     */
    private final int REQUEST_IMAGE = 2111;
    // this is the current activity
    public static HolidayGreetingApp greetingApp;
    /**
     * Set to this activity in onCreate and used as the Context for alerts and for the SurfaceView
     * intent.
     */
    private Context context = null;
    /**
     * Mirror of inputBox: makePreview copies the typed text into it, together with the chosen
     * face, colour and size.
     */
    private EditText previewBox;
    private EditText inputBox;
    /* current preview attributes */
    private Typeface previewTypeFace;
    private int previewTextSize = 48; //default font size
    /**
     * An ARGB int taken from Color. onCreate sets it to black, and only setColorFromButton changes
     * it afterwards.
     */
    private int previewTextColor;
    private EditText sizeBox;

    private Spinner fontSpinner;

    /**
     * The index order blue, green, red, yellow, magenta, black, white must match both drawable
     * arrays below and the indices used in setColorFromButton.
     */
    private final Button[] colorButtons = new Button[7];

    private final int colorButtonImagesOFF[] = {R.drawable.blue_off, R.drawable.green_off, R.drawable.red_off, R.drawable.yellow_off, R.drawable.magenta_off, R.drawable.black_off, R.drawable.white_off};
    private final int colorButtonImagesON[] = {R.drawable.blue_on, R.drawable.green_on, R.drawable.red_on, R.drawable.yellow_on, R.drawable.magenta_on, R.drawable.black_on, R.drawable.white_on};

    /**
     * Toggle for each overlay, where -1 means off and 0 means on. Because it is static, every
     * instance shares it, so onCreate resets it. showTextPage passes the whole array to AllBitmap.
     */
    private static int imageState[] = new int[10];
    private final Button imageButtons[] = new Button[10];
    /**
     * Index i in ImagesOFF and ImagesON must be the same overlay as imageButtons[i], since
     * setImageONOFF chooses between them by imageState[i].
     */
    private final int ImagesOFF[] = {R.drawable.snow_off, R.drawable.hearts_off, R.drawable.confetti_off, R.drawable.halloween_off, R.drawable.snow_flakes_off, R.drawable.birthday_off, R.drawable.roses_off, R.drawable.turkey_off, R.drawable.bunny_off, R.drawable.wedding_off};
    private final int ImagesON[] = {R.drawable.snow_on, R.drawable.heart_on, R.drawable.confetti_on, R.drawable.halloween_on, R.drawable.snow_flakes_on, R.drawable.birthday_on, R.drawable.roses_on, R.drawable.turkey_on, R.drawable.bunny_on, R.drawable.wedding_on};

    /**
     * Slider position as a fraction. currentDensity holds the same value as a whole percentage, so
     * 0.5f gives 50.
     */
    private float densityRate = 0.5f;
    private int currentDensity = 50;

    private TextView upgradeView;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        //get this application
        greetingApp = this;

        //save the context - current activity
        context = this;


        // Child 0 is the page for choosing a picture. The later pages are reached only through the
        // navigation handlers further down.
        flipper = (ViewFlipper) findViewById(R.id.ViewFlipper01);
        flipper.setDisplayedChild(0);
        textInfoButton = (Button) findViewById(R.id.Buttontextinfo);
        effectInfoButton = (Button) findViewById(R.id.Buttoneffectinfo);

        //set up hyper link for lite version
        upgradeView = getUpgradeView();

        //getting device size
        Device d = Device.medium;
        // Raw display size in pixels, later used as the target size when showTextPage scales the
        // chosen picture.
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        Log.w("device width is ", "" + width);
        Log.w("device height ", "" + height);

        //320x480 device
        if ((width == 320) || (height == 480)) {
            // The first test uses OR, so any screen with width 320 or height 480 counts as medium
            // before the other sizes are tried. A size that matches no branch keeps the medium
            // default.
            d = Device.medium;
        } else if ((width == 480) && (height == 854)) {
            //Samsung Droid
            d = Device.high;
        } else if ((width == 480) && (height == 800)) {
            //Nexus
            d = Device.nexus;
        } else if (width < 320) {
            d = Device.small;
        }

        // Only the info button backgrounds depend on the device class. Device.small matches no
        // branch and keeps the backgrounds set by the layout.
        if (d == Device.high) {
            Log.w("device is ", "high ");
            textInfoButton.setBackgroundResource(R.drawable.textinfodroid);
            effectInfoButton.setBackgroundResource(R.drawable.effectinfodroid);
        } else if (d == Device.nexus) {
            Log.w("device is ", "nexus ");
            textInfoButton.setBackgroundResource(R.drawable.textinfonexus);
            effectInfoButton.setBackgroundResource(R.drawable.effectinfonexuspng);
        } else if (d == Device.medium) {
            Log.w("device is ", "small");
            textInfoButton.setBackgroundResource(R.drawable.textinfomid);
            effectInfoButton.setBackgroundResource(R.drawable.effectinfomid);
        }

        // The button arrays must be filled before any colour or overlay click, because
        // setColorLight and setImageONOFF index into them.
        resetImageState();
        initColorButtons();
        initImagesButton();
        // Starting face, size and colour, which makePreview applies until the user changes a
        // control.
        previewTypeFace = Typeface.createFromAsset(getAssets(), "font/BRUSHSCI.TTF");
        previewTextSize = 48;
        previewTextColor = Color.BLACK;

        rb1 = (RadioButton) findViewById(R.id.option1);
        rb2 = (RadioButton) findViewById(R.id.option2);


        //setup up all items
        sizeBox = getSizeBox();
        // These getters attach their listeners on first use. makePreview reads both inputBox and
        // previewBox, so both must be assigned before any text or size change reaches it.
        fontSpinner = getFontSpinner();
        previewBox = getPreView();
        inputBox = getEditText();

        SeekBar densityBar = (SeekBar) findViewById(R.id.densitybar);
        // The slider runs from 0 to UserData.SNOW_MAX_DENSITY and starts at densityRate as a
        // percentage, which is 50 for 0.5f.
        densityBar.setMax(UserData.SNOW_MAX_DENSITY);
        densityBar.setProgress((int) (densityRate * 100));
        setCurrentDensity((int) (densityRate * 100));

        densityBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Progress is turned into a fraction and back into a whole percentage. For
                // example, progress 50 gives 0.5 and a stored density of 50, which showTextPage
                // passes on later.
                densityRate = progress / 100f;
                Log.w(" density is  is  ", "" + densityRate * 100);
                setCurrentDensity((int) (densityRate * 100));
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Finds the upgrade link lazily and attaches the click handler only once, so later calls
     * return the same view without adding more listeners.
     */
    private TextView getUpgradeView() {
        if (upgradeView == null) {
            upgradeView = (TextView) findViewById(R.id.litelink);
            upgradeView.setOnClickListener(new OnClickListener() {

                public void onClick(View v) {
                    openLink();
                }
            });

        }
        return upgradeView;
    }

    public void openLink() {
        // Opens the URI from the upgradelink string resource in whatever app handles ACTION_VIEW
        // for it.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.upgradelink)));
        startActivity(i);
    }

    /**
     * Returns the instance stored by the most recent onCreate, or null if none has run yet.
     */
    public static HolidayGreetingApp getMainApp() {
        return greetingApp;
    }

    private void resetImageState() {
        // Sets all ten overlays off (-1) so a new activity does not inherit toggles from the
        // static array.
        for (int i = 0; i < 10; i++) { //initially, all images are off
            imageState[i] = -1;
        }
    }

    /**
     * The order of assignment here fixes the index each overlay uses in imageState, ImagesOFF and
     * ImagesON.
     */
    private void initImagesButton() {
        imageButtons[0] = (Button) findViewById(R.id.snowButton);
        imageButtons[1] = (Button) findViewById(R.id.heartButton);
        imageButtons[2] = (Button) findViewById(R.id.confettiButton);
        imageButtons[3] = (Button) findViewById(R.id.halloweenButton);
        imageButtons[4] = (Button) findViewById(R.id.snowflakeButton);
        imageButtons[5] = (Button) findViewById(R.id.birthdayButton);
        imageButtons[6] = (Button) findViewById(R.id.rosesButton);
        imageButtons[7] = (Button) findViewById(R.id.turkeyButton);
        imageButtons[8] = (Button) findViewById(R.id.bunnyButton);
        imageButtons[9] = (Button) findViewById(R.id.weddingButton);
    }

    private void initColorButtons() {
        colorButtons[0] = (Button) findViewById(R.id.blue);
        colorButtons[1] = (Button) findViewById(R.id.green);
        colorButtons[2] = (Button) findViewById(R.id.red);
        colorButtons[3] = (Button) findViewById(R.id.yellow);
        colorButtons[4] = (Button) findViewById(R.id.magenta);
        colorButtons[5] = (Button) findViewById(R.id.black);
        colorButtons[6] = (Button) findViewById(R.id.white);
    }


    /**
     * Whole-percentage density, which the slider listener keeps in step with densityRate.
     */
    public int getCurrentDensity() {
        return currentDensity;
    }

    public void setCurrentDensity(int currentDensity) {
        this.currentDensity = currentDensity;
    }


    private EditText getSizeBox() {
        if (sizeBox == null) {
            sizeBox = (EditText) findViewById(R.id.sizeEditText);
            sizeBox.addTextChangedListener(new TextWatcher() {
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void afterTextChanged(Editable s) {
                    // Waits for at least two characters so a single digit typed on the way to a
                    // two-digit size is not judged. Typing 3 and then 6 is checked only once the
                    // box holds 36.
                    if (sizeBox.getText().toString().length() >= 2) {
                        try {
                            int num = Integer.parseInt(sizeBox.getText().toString());
                            // A value outside the UserData bounds shows an error and leaves
                            // previewTextSize unchanged. A value within them is applied at once.
                            if (num < UserData.minimumFontSize || num > UserData.MaximumFontSize) {
                                AlertMessage.showMessage(HolidayGreetingApp.this,
                                        "Error", "The value has to be between 14 to 48");
                            } else {
                                previewTextSize = num;
                                makePreview();
                            }
                        } catch (NullPointerException npe) {
                            AlertMessage.showMessage(context, "Error", "Number is null");
                        } catch (NumberFormatException nfe) {
                            AlertMessage.showMessage(context, "Error", "parsing error");
                        }
                        // Runs after every branch, including the errors, so the preview always
                        // shows the last accepted size.
                        makePreview();
                    }
                }

            });

        }
        return sizeBox;
    }

    private Spinner getFontSpinner() {
        if (fontSpinner == null) {
            fontSpinner = (Spinner) findViewById(R.id.fontspinner);
            // Spinner entries come from FontVector.getFontNames. Position n maps back through
            // FontVector.getFontName(n) to a file under the assets font folder.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, FontVector.getFontNames());
            adapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            fontSpinner.setAdapter(adapter);

            fontSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // A NullPointerException or ArrayIndexOutOfBoundsException here is swallowed,
                    // so the previous face stays in use.
                    try {
                        String typeFaceFile = FontVector.getFontName(position);
                        previewTypeFace = Typeface.createFromAsset(getAssets(),
                                "font/" + typeFaceFile);
                        makePreview();
                    } catch (NullPointerException npe) {
                    } catch (ArrayIndexOutOfBoundsException aioobe) {
                    }
                }

                public void onNothingSelected(AdapterView<?> parent) {
                }

            });

        }
        return fontSpinner;
    }

    private EditText getPreView() {
        if (previewBox == null) {
            previewBox = (EditText) findViewById(R.id.previewEditText);
        }
        return previewBox;
    }

    private EditText getEditText() {
        if (inputBox == null) {
            inputBox = (EditText) findViewById(R.id.inputEditText);

            inputBox.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                // Every keystroke rebuilds the preview, so the preview box follows the input text
                // character by character.
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    makePreview();
                }
            });

            // Consumes only key-down events for Enter and shows a size hint instead of inserting a
            // new line. Other keys pass through.
            inputBox.setOnKeyListener(new OnKeyListener() {
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // if the event is a key down event on the enter button
                    if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                            (keyCode == KeyEvent.KEYCODE_ENTER)) {
                        AlertMessage.showMessage(context, "Font Size", "Type a font size between 14-48");
                        return true;
                    }
                    return false;
                }
            });
        }

        return inputBox;
    }

    /**
     * Copies the current text and all three style values onto the preview box. Callers change one
     * style field first and then call this to apply it.
     */
    protected void makePreview() {
        String previewText = inputBox.getText().toString();
        previewBox.invalidate();
        previewBox.setTypeface(previewTypeFace);
        previewBox.setTextColor(previewTextColor);
        previewBox.setTextSize(previewTextSize);
        previewBox.setText(previewText);
    }

    /**
     * Screen classes chosen in onCreate, used only to pick the info button backgrounds.
     */
    private enum Device {
        small, medium, nexus, high
    }

    /**
     * Maps the clicked button's id to a Color constant and lights the matching button. An id
     * outside the seven leaves the colour as it was.
     */
    public void setColorFromButton(View v) {
        if (v.getId() == R.id.blue) {
            previewTextColor = Color.BLUE;
            Log.w("Button", "blue");
            setColorLight(0);
        } else if (v.getId() == R.id.green) {
            Log.w("Button", "green");
            setColorLight(1);
            previewTextColor = Color.GREEN;
        } else if (v.getId() == R.id.red) {
            Log.w("Button", "red");
            setColorLight(2);
            previewTextColor = Color.RED;
        } else if (v.getId() == R.id.yellow) {
            setColorLight(3);
            previewTextColor = Color.YELLOW;
        } else if (v.getId() == R.id.magenta) {
            setColorLight(4);
            previewTextColor = Color.MAGENTA;
        } else if (v.getId() == R.id.black) {
            setColorLight(5);
            previewTextColor = Color.BLACK;
        } else if (v.getId() == R.id.white) {
            setColorLight(6);
            previewTextColor = Color.WHITE;
        }

        // White text gets a black background so it stays visible. Every other case, including an
        // unmatched id, gets white.
        if (v.getId() == R.id.white) {
            previewBox.setBackgroundColor(Color.BLACK);
        } else {

            previewBox.setBackgroundColor(Color.WHITE);
        }
        makePreview();
    }

    /**
     * Turns all seven buttons off and then turns the chosen index on, so exactly one looks lit.
     * The index must be between 0 and 6.
     */
    private void setColorLight(int index) {
        for (int i = 0; i < colorButtons.length; i++) {
            colorButtons[i].setBackgroundResource(colorButtonImagesOFF[i]);
        }
        colorButtons[index].setBackgroundResource(colorButtonImagesON[index]);
    }

    /**
     * Each overlay button flips its own entry and then redraws all ten buttons. An unknown id
     * changes nothing.
     */
    public void setImageON(View v) {
        if (v.getId() == R.id.snowButton) {
            changeImageState(0);
            setImageONOFF();
        } else if (v.getId() == R.id.heartButton) {
            changeImageState(1);
            setImageONOFF();
        } else if (v.getId() == R.id.confettiButton) {
            changeImageState(2);
            setImageONOFF();
        } else if (v.getId() == R.id.halloweenButton) {
            changeImageState(3);
            setImageONOFF();
        } else if (v.getId() == R.id.snowflakeButton) {
            changeImageState(4);
            setImageONOFF();
        } else if (v.getId() == R.id.birthdayButton) {
            changeImageState(5);
            setImageONOFF();
        } else if (v.getId() == R.id.rosesButton) {
            changeImageState(6);
            setImageONOFF();
        } else if (v.getId() == R.id.turkeyButton) {
            changeImageState(7);
            setImageONOFF();
        } else if (v.getId() == R.id.bunnyButton) {
            changeImageState(8);
            setImageONOFF();
        } else if (v.getId() == R.id.weddingButton) {
            changeImageState(9);
            setImageONOFF();
        }
    }

    /**
     * Redraws every button from imageState. An entry other than -1 or 0 would leave that button's
     * background as it is.
     */
    private void setImageONOFF() {
        for (int i = 0; i < imageState.length; i++) {
            if (imageState[i] == -1) {//current state is off
                imageButtons[i].setBackgroundResource(ImagesOFF[i]);
            } else if (imageState[i] == 0) {//current state is on
                imageButtons[i].setBackgroundResource(ImagesON[i]);
            }
        }
    }

    /**
     * Switches between -1 and 0. For example, a second tap on snow returns imageState[0] from 0 to
     * -1.
     */
    private void changeImageState(int i) {
        if (imageState[i] == -1) {
            imageState[i] = 0;
        } else if (imageState[i] == 0) {
            imageState[i] = -1;
        }
    }


    /**
     * Asks for any openable image through the system chooser. The result comes back to
     * onActivityResult under REQUEST_IMAGE.
     */
    public void choosePicture(View v) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Choose Image"), REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The branch is chosen by the request code alone. When the chooser returns no intent,
        // data.getData() throws NullPointerException, and the outer catch shows the no-image
        // message.
        Bitmap bitmapTmp = null;
        switch (requestCode) {
            case REQUEST_IMAGE:
                try {
                    Uri originalUri = data.getData();
                    try {
                        // The decoded picture is stored in CurrentData and the effect page is
                        // shown. A read failure only prints the stack trace, and the flipper stays
                        // on its current page.
                        bitmapTmp = MediaStore.Images.Media.getBitmap(getContentResolver(), originalUri);

                        CurrentData.setBgBitmap(bitmapTmp);
                        showSetEffectPage();
                    } catch (FileNotFoundException f) {
                        f.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Logs the returned intent. This also runs after a read failure, but not when
                    // data is null.
                    System.out.println(data.toString() + " " + data.toURI());
                } catch (NullPointerException npe) {
                    AlertMessage.showMessage(context, "Info ", "No image is selected");
                }
                break;
            default:
        }
    }

    /*
     * ViewFlipper Implementation
     */
    int width = 320;
    /**
     * width and height hold the display size in pixels. onCreate overwrites them, so the 320x480
     * defaults only hold before it runs.
     */
    int height = 480;
    /**
     * Pages by index as the handlers use them: 0 from backToChoosePicture; 1 from
     * showSetEffectPage and backToEffect; 2 from goToEffectInfo; 3 from showTextPage,
     * backToTextPage and backToMain; 4 from goToTextInfo.
     */
    ViewFlipper flipper;
    private Button textInfoButton;
    private Button effectInfoButton;

    private void showSetEffectPage() {
        // Forward moves slide in from the right and out to the left. The back handlers use the
        // mirror pair.
        flipper.setInAnimation(SlideAnimation.inFromRightAnimation());
        flipper.setOutAnimation(SlideAnimation.outToLeftAnimation());
        flipper.setDisplayedChild(1);
    }

    public void backToEffect(View v) {
        flipper.setInAnimation(SlideAnimation.inFromLeftAnimation());
        flipper.setOutAnimation(SlideAnimation.outToRightAnimation());
        flipper.setDisplayedChild(1);
    }

    public void goToEffectInfo(View v) {
        flipper.setInAnimation(SlideAnimation.inFromRightAnimation());
        flipper.setOutAnimation(SlideAnimation.outToLeftAnimation());
        flipper.setDisplayedChild(2);
    }

    public void backToChoosePicture(View v) {
        flipper.setInAnimation(SlideAnimation.inFromLeftAnimation());
        flipper.setOutAnimation(SlideAnimation.outToRightAnimation());
        flipper.setDisplayedChild(0);
    }

    private RadioButton rb1;
    private RadioButton rb2;

    public void showTextPage(View v) {
        // If neither radio button is checked, the mode in CurrentData stays unchanged, while the
        // local flag passed to AllBitmap stays false.
        boolean staticflag = false;

        if (rb1.isChecked()) {
            CurrentData.setStaticMode(false);
            staticflag = false;
        } else if (rb2.isChecked()) {
            CurrentData.setStaticMode(true);
            staticflag = true;
        }

        // Without a chosen picture, the overlays are not prepared and only the page changes.
        if (CurrentData.getBgBitmap() != null) {
            Bitmap pictureBitmap = CurrentData.getBgBitmap();

            // Portrait pictures are stretched to width x height, and all others, squares included,
            // to height x width. FILL scales each axis on its own, so on a 320x480 screen a
            // 1000x1500 picture becomes 320x480 and a 1600x1200 one becomes 480x320.
            if (pictureBitmap.getWidth() < pictureBitmap.getHeight()) {
                Matrix m = new Matrix();
                RectF src = new RectF(0, 0, pictureBitmap.getWidth(), pictureBitmap.getHeight());
                RectF dst = new RectF(0, 0, width, height);
                m.setRectToRect(src, dst, Matrix.ScaleToFit.FILL);
                pictureBitmap = Bitmap.createBitmap(pictureBitmap, 0, 0,
                        pictureBitmap.getWidth(), pictureBitmap.getHeight(), m, false);
            } else {
                Matrix m = new Matrix();
                RectF src = new RectF(0, 0, pictureBitmap.getWidth(), pictureBitmap.getHeight());
                RectF dst = new RectF(0, 0, height, width);
                m.setRectToRect(src, dst, Matrix.ScaleToFit.FILL);
                pictureBitmap = Bitmap.createBitmap(pictureBitmap, 0, 0,
                        pictureBitmap.getWidth(), pictureBitmap.getHeight(), m, false);
            }

            Log.d("new created bitmap  ", "" + pictureBitmap.getWidth() + " " + pictureBitmap.getHeight());
            // The scaled size becomes the area handed to AllBitmap, together with the overlay
            // toggles, the density and the static flag.
            xPoint p = new xPoint(pictureBitmap.getWidth(), pictureBitmap.getHeight());
            //based on the state, add images to vector

            AllBitmap.setSelectedBitmap(imageState, getCurrentDensity(), p, staticflag); //add images
            Log.w("current density is at holiday", "" + getCurrentDensity());
            // The density percentage is also stored in CurrentData.
            CurrentData.setDensityRate(getCurrentDensity());

        }
        flipper.setInAnimation(SlideAnimation.inFromRightAnimation());
        flipper.setOutAnimation(SlideAnimation.outToLeftAnimation());
        flipper.setDisplayedChild(3);
    }

    public void goToTextInfo(View v) {
        flipper.setInAnimation(SlideAnimation.inFromRightAnimation());
        flipper.setOutAnimation(SlideAnimation.outToLeftAnimation());
        flipper.setDisplayedChild(4);
    }

    public void backToTextPage(View v) {
        flipper.setInAnimation(SlideAnimation.inFromLeftAnimation());
        flipper.setOutAnimation(SlideAnimation.outToRightAnimation());
        flipper.setDisplayedChild(3);
    }

    /**
     * Goes to the same page as backToTextPage but takes no View parameter, so code can call it
     * directly.
     */
    public void backToMain() {
        flipper.setInAnimation(SlideAnimation.inFromLeftAnimation());
        flipper.setOutAnimation(SlideAnimation.outToRightAnimation());
        flipper.setDisplayedChild(3);
    }

    public void saveTextProfile(View v) {
        // Empty input shows an error and stores nothing.
        if (inputBox.getText().toString() == null ||
                inputBox.getText().toString().length() == 0) {
            AlertMessage.showMessage(this, "Error", "Text field is empty!");
        } else {
            // At the message cap nothing is added, so UserData.MAX_NUMBER_MESSAGE bounds the size
            // of the list in CurrentData.
            if (CurrentData.getAllTexts().size() >= UserData.MAX_NUMBER_MESSAGE) {
                AlertMessage.showMessage(this, "Error", "You have reached your maximum limit of messages");
                return;
            }
            //otherwise add the text here
            FontProfile profile = new FontProfile(new xPoint(0, 0));
            profile.setText(inputBox.getText().toString());
            profile.setTypeface(previewTypeFace);
            profile.setColor(previewTextColor);
            profile.setFontSize(previewTextSize);
            // Each earlier message shifts the new profile 50 units along x. For example, the third
            // saved message (index 2) starts at (100, 50).
            int lastIndex = CurrentData.getAllTexts().size(); //0->n
            //setting initial position here
            profile.setPos(lastIndex * 50, 50);

            // Clearing the input also clears the preview through the input's text watcher, and
            // previewBox is cleared directly as well.
            CurrentData.getAllTexts().addElement(profile); //add the text
            inputBox.setText("");
            previewBox.setText("");
            AlertMessage.showMessage(this, "Success", "You can type another message or " +
                    "click \"Done\" to go to the image page");
        }
    }

    public void showSurfaceView(View v) {
        // Moves on at once when the input is empty or the message cap is reached. Otherwise the
        // typed text must first match a saved profile.
        if (inputBox.getText().toString() == null || inputBox.getText().toString().length() == 0) {
            Intent intent = new Intent(context, SurfaceView.class);
            startActivity(intent);
        } else {
            if (CurrentData.getAllTexts().size() >= UserData.MAX_NUMBER_MESSAGE) {
                Intent intent = new Intent(context, SurfaceView.class);
                startActivity(intent);
            } else {
                // Builds the profile exactly as saveTextProfile would, including the position it
                // would get, so the comparison below depends on how FontProfile.equals treats
                // these fields.
                FontProfile profile = new FontProfile(new xPoint(0, 0));
                profile.setText(inputBox.getText().toString());
                profile.setTypeface(previewTypeFace);
                profile.setColor(previewTextColor);
                profile.setFontSize(previewTextSize);
                int lastIndex = CurrentData.getAllTexts().size(); //0->n
                //setting initial position here
                profile.setPos(lastIndex * 50, 50);

                // the typed text must already be among the saved texts
                for (FontProfile p : CurrentData.getAllTexts()) {
                    if (p.equals(profile)) {
                        Intent intent = new Intent(context, SurfaceView.class);
                        startActivity(intent);
                        return;
                    }
                }

                // When nothing matches, the user stays on the text page.
                AlertMessage.showMessage(this, "Info", "You need to save your text first !");

            }

        }

    }

    /**
     * Intercepts Back to show the exit dialog. Every other key returns false without calling
     * super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //AlertDialog ask quit
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The Activity creates dialog 1 through onCreateDialog on first use and reuses it
            // afterwards.
            showDialog(1);
            return true;

        }
        return false;
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 1:
                // Alert for quiting the app.
                final AlertDialog alertbuilder = new AlertDialog.Builder(this).create();
                alertbuilder.setMessage("Are you sure you want to exit the app?");
                // The button labelled No only dismisses the dialog, and the one labelled Yes
                // finishes the activity.
                alertbuilder.setButton(AlertDialog.BUTTON_POSITIVE, "No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                alertbuilder.setButton(AlertDialog.BUTTON_NEGATIVE, "Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                return alertbuilder;
            // Shows a notice and closes the activity when Ok is pressed.
            case 2:
                // Alert
                final AlertDialog alertBuilder = new AlertDialog.Builder(this).create();
                alertBuilder.setTitle("Alert");
                alertBuilder.setIcon(R.drawable.icon);
                alertBuilder.setMessage("Internet is not available.");
                alertBuilder.setButton(AlertDialog.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                return alertBuilder;
        }
        // Unknown ids fall back to the Activity default.
        return super.onCreateDialog(id);
    }

}
