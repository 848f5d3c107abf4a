/*
 * Runs the app from the manifest's launcher intent, through the splash, into the activity the
 * splash starts, then prints that activity's class and its flipper page. start resolves the launch
 * intent and lets eight seconds of main-looper time pass. It then hands the splash's recorded
 * start to launch, which builds whatever activity class an intent names.
 */
package com.raldevel.GreetingCardApplite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app in Robolectric as Android would: the manifest's launcher activity, its splash's
 * eight seconds, then the activity the splash starts. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = launch(launch);
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        // If the splash recorded no start, the intent is null and launch fails with a
        // NullPointerException.
        Activity shown = launch(shadowOf(splash).getNextStartedActivity());
        ViewFlipper flipper = (ViewFlipper) shown.findViewById(R.id.ViewFlipper01);
        System.out.println("Showing " + shown.getClass().getSimpleName() + ", page " + flipper.getDisplayedChild());
    }

    static Activity launch(Intent intent) throws ClassNotFoundException {
        // Class.forName throws if the named class does not exist, and asSubclass throws
        // ClassCastException if that class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
