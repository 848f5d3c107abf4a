/*
 * Runs the splash screen: it shows a MainView, decodes every drawable group into AllBitmap, and
 * then switches to HolidayGreetingApp. onCreate calls playSplash, which first runs loadImages
 * synchronously on the main thread and only then posts a FINISH_SPLASH message, delayed by
 * totalDuration, to IntentHandler. When that message arrives, the handler starts
 * HolidayGreetingApp and finishes this activity, while onDestroy drops a message still pending.
 * The delay counts from the end of decoding, not from launch, so the splash lasts the decode time
 * plus totalDuration.
 */
package com.raldevel.GreetingCardApplite.splash;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.raldevel.GreetingCardApplite.HolidayGreetingApp;
import com.raldevel.GreetingCardApplite.R;
import com.raldevel.GreetingCardApplite.Utils.AllBitmap;
import com.raldevel.GreetingCardApplite.Utils.DeviceHistory;

import java.util.Vector;

public class MainActivity extends Activity {
    public static final int MENU_ABOUT = 1;
    public static final int MENU_SPLASH = 2;
    public static final int MENU_SETTINGS = 3;
    private MainView mMainView;
    public int mSplashImageResourceID ;
    /**
     * When false, playSplash does nothing, so no images are decoded and no message is posted, and
     * the activity stays on its view until closed.
     */
    public boolean mShowSplash = true;
    public boolean mFadeOut = Constants.DEFAULT_FADE_OUT;
    public boolean mZoomOut = Constants.DEFAULT_ZOOM_OUT;
    public long mDuration = Constants.DEFAULT_DURATION;
    /**
     * Milliseconds between posting FINISH_SPLASH and the switch to HolidayGreetingApp;
     * Constants.TOTAL_DURATION sets it to 8000.
     */
    public long totalDuration = Constants.TOTAL_DURATION;
    public long mStaticTime = Constants.DEFAULT_STATIC_TIME;
    DeviceHistory device;
   
    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // MainView chooses and decodes its splash bitmap in its constructor, so the image exists
        // before setContentView shows the view.
        mMainView = new MainView(this);
        device = new DeviceHistory(this);
     
        setContentView(mMainView);
        am = getAssets();
        // loadImages runs inside this call on the main thread, so nothing is drawn until all
        // decoding is done and onCreate returns.
        playSplash();
    }

    /**
     * Back or a rotation destroys the splash, so its pending start of the next activity goes too.
     */
    @Override
    protected void onDestroy() {
        IntentHandler.removeMessages(Constants.FINISH_SPLASH);
        super.onDestroy();
    }
    
   
	/**
	 * Decodes ten groups one after another on the calling thread, 49 bitmaps in all. Each set
	 * method uses only its own locals and one AllBitmap setter, and the Vector index order follows
	 * the order of the decode calls.
	 */
	private void loadImages()
	{
		setSnow();												//set snow images data
		setHearts();
		setConfetti();
		setBirthday();
		setBunny();
		setTurkey();
		setHalloween();
		setSnowFlake();
		setRoses();
		setWedding();
	}
	
	/**
	 * Three bitmaps: wedding1 at index 0 through wedding3 at index 2.
	 */
	private void setWedding() 
	{
		
		
		// decodeResource returns null when a resource cannot be decoded, and such a null would be
		// added to the Vector as is; the same holds in every set method.
		Bitmap wedding1 = BitmapFactory.decodeResource(getResources(), R.drawable.wedding1);
		 
		Bitmap wedding2 = BitmapFactory.decodeResource(getResources(), R.drawable.wedding2);
		 
		 Bitmap wedding3 = BitmapFactory.decodeResource(getResources(), R.drawable.wedding3);
		 
	 
		
		Vector<Bitmap> temp = new Vector<Bitmap>();
		temp.addElement(wedding1);
		temp.addElement(wedding2);
		temp.addElement(wedding3);
		
		
		AllBitmap.setWedding(temp);
	
		
	
		
	}
	
	/**
	 * Two entries: rose5 at index 0 and red_rose at index 1, so the order here does not follow the
	 * resource names.
	 */
	private void setRoses() 
	{
		Bitmap rose1 = BitmapFactory.decodeResource(getResources(), R.drawable.rose5);
		Bitmap rose2 = BitmapFactory.decodeResource(getResources(), R.drawable.red_rose);
		
	
		Vector<Bitmap> temp = new Vector<Bitmap>();
		
		temp.addElement(rose1);
		temp.addElement(rose2);
		
		
		 
		
		
		
		AllBitmap.setRoses(temp);
		
		
		
	}
	/**
	 * Four bitmaps, snow_flake1 to snow_flake4, stored at indexes 0 to 3 and passed to
	 * AllBitmap.setSnowflake.
	 */
	private void setSnowFlake() 
	{
		Bitmap snowFlake1 = BitmapFactory.decodeResource(getResources(), R.drawable.snow_flake1);
		 
		Bitmap snowFlake2 = BitmapFactory.decodeResource(getResources(), R.drawable.snow_flake2);
		 
		Bitmap snowFlake3 = BitmapFactory.decodeResource(getResources(), R.drawable.snow_flake3);
	 
		Bitmap snowFlake4 =BitmapFactory.decodeResource(getResources(), R.drawable.snow_flake4);
		 
	
		
		Vector<Bitmap> temp = new Vector<Bitmap>();
		
		temp.addElement(snowFlake1);
		temp.addElement(snowFlake2);
		temp.addElement(snowFlake3);
		temp.addElement(snowFlake4);
		
		
		 
		
		
		
		AllBitmap.setSnowflake(temp);
		
		
		
		
	}
	
	/**
	 * Seven bitmaps, h1 to h7, end up at indexes 0 to 6, so an index into this group must stay
	 * below 7.
	 */
	private void setHalloween() 
	{
		
	
		 
		 Bitmap h1 = BitmapFactory.decodeResource(getResources(), R.drawable.h1);
			 
		 Bitmap h2 =  BitmapFactory.decodeResource(getResources(), R.drawable.h2);
		 
		 Bitmap h3 = BitmapFactory.decodeResource(getResources(), R.drawable.h3);
			 
		 Bitmap h4 = BitmapFactory.decodeResource(getResources(), R.drawable.h4);
		 
		 Bitmap h5 =  BitmapFactory.decodeResource(getResources(), R.drawable.h5);
			 
		 Bitmap h6 = BitmapFactory.decodeResource(getResources(), R.drawable.h6);
			
		 Bitmap h7 = BitmapFactory.decodeResource(getResources(), R.drawable.h7);
		 
		 
			
			Vector<Bitmap> temp = new Vector<Bitmap>();
			temp.addElement(h1);
			temp.addElement(h2);
			temp.addElement(h3);
			temp.addElement(h4);
			temp.addElement(h5);
			temp.addElement(h6);
			temp.addElement(h7);
			
			
			AllBitmap.setHalloween(temp);
		
	}

	/**
	 * Called first by loadImages; stores snow01 to snow03 at indexes 0 to 2.
	 */
	private void setSnow() 
	{
		
		
		
		 Bitmap snow1 = BitmapFactory.decodeResource(getResources(), R.drawable.snow01);
		 
		 Bitmap snow2 = BitmapFactory.decodeResource(getResources(), R.drawable.snow02);
		 
		 Bitmap snow3 = BitmapFactory.decodeResource(getResources(), R.drawable.snow03);
		 
	
		
		Vector<Bitmap> snowV = new Vector<Bitmap>();
		snowV.addElement(snow1);
		snowV.addElement(snow2);
		snowV.addElement(snow3);
		
		AllBitmap.setSnow(snowV);
		
	}
	
	/**
	 * Three bitmaps, turkey1 to turkey3, at indexes 0 to 2.
	 */
	private void setTurkey() 
	{
		
		
		
		 
		 Bitmap turkey_1 = BitmapFactory.decodeResource(getResources(), R.drawable.turkey1);
			 
		 Bitmap turkey_2 = BitmapFactory.decodeResource(getResources(), R.drawable.turkey2);
			 
		 Bitmap turkey_3 = BitmapFactory.decodeResource(getResources(), R.drawable.turkey3);
		 
	
		 
		 
		 
			
			Vector<Bitmap> temp = new Vector<Bitmap>();
			temp.addElement(turkey_1);
			temp.addElement(turkey_2);
			temp.addElement(turkey_3);
			
			
			AllBitmap.setTurkey(temp);
		
	}
	/**
	 * Three bitmaps, bunny1 to bunny3, at indexes 0 to 2.
	 */
	private void setBunny() 
	{
		
		
		
		 
		 Bitmap bunny_1 = BitmapFactory.decodeResource(getResources(), R.drawable.bunny1);
			 
		 Bitmap bunny_2 = BitmapFactory.decodeResource(getResources(), R.drawable.bunny2);
			 
		 Bitmap bunny_3 = BitmapFactory.decodeResource(getResources(), R.drawable.bunny3);
		 
	
		 
		 
		 
			
			Vector<Bitmap> temp = new Vector<Bitmap>();
			temp.addElement(bunny_1);
			temp.addElement(bunny_2);
			temp.addElement(bunny_3);
			
			
			AllBitmap.setBunny(temp);
		
	}

	/**
	 * Nine bitmaps, b1 at index 0 through b9 at index 8.
	 */
	private void setBirthday() 
	{
		
		
		
		 
		 Bitmap birthday_1 = BitmapFactory.decodeResource(getResources(), R.drawable.b1);
			 
		 Bitmap birthday_2 = BitmapFactory.decodeResource(getResources(), R.drawable.b2);
			 
		 Bitmap birthday_3 = BitmapFactory.decodeResource(getResources(), R.drawable.b3);
			 
		 Bitmap birthday_4 = BitmapFactory.decodeResource(getResources(), R.drawable.b4);
		 
		
		 Bitmap birthday_5 = BitmapFactory.decodeResource(getResources(), R.drawable.b5);
			 
		 Bitmap birthday_6 = BitmapFactory.decodeResource(getResources(), R.drawable.b6);
			
		 Bitmap birthday_7 = BitmapFactory.decodeResource(getResources(), R.drawable.b7);
			
		 Bitmap birthday_8 = BitmapFactory.decodeResource(getResources(), R.drawable.b8);
		 
		 
		
		 Bitmap birthday_9 = BitmapFactory.decodeResource(getResources(), R.drawable.b9);
			
			
			Vector<Bitmap> temp = new Vector<Bitmap>();
			temp.addElement(birthday_1);
			temp.addElement(birthday_2);
			temp.addElement(birthday_3);
			temp.addElement(birthday_4);
			temp.addElement(birthday_5);
			temp.addElement(birthday_6);
			temp.addElement(birthday_7);
			temp.addElement(birthday_8);
			temp.addElement(birthday_9);
			
			
			
			AllBitmap.setBirthday(temp);
		
	}
	/**
	 * The largest group: ten bitmaps, confetti1 to confetti10, at indexes 0 to 9.
	 */
	private void setConfetti() 
	{
		
		
		
		 
		Bitmap conFetti_1 =BitmapFactory.decodeResource(getResources(), R.drawable.confetti1);
			 
		Bitmap conFetti_2 = BitmapFactory.decodeResource(getResources(), R.drawable.confetti2);
			 
		Bitmap conFetti_3 = BitmapFactory.decodeResource(getResources(), R.drawable.confetti3);
			 
		Bitmap conFetti_4 = BitmapFactory.decodeResource(getResources(), R.drawable.confetti4);
		 
		
		Bitmap conFetti_5 = BitmapFactory.decodeResource(getResources(), R.drawable.confetti5);
			 
		Bitmap conFetti_6 = BitmapFactory.decodeResource(getResources(), R.drawable.confetti6);
			
		Bitmap conFetti_7 = BitmapFactory.decodeResource(getResources(), R.drawable.confetti7);
			
		Bitmap conFetti_8 = BitmapFactory.decodeResource(getResources(), R.drawable.confetti8);
		 
		 
		 Bitmap conFetti_9 = BitmapFactory.decodeResource(getResources(), R.drawable.confetti9);
		 
		 
		Bitmap conFetti_10 = BitmapFactory.decodeResource(getResources(), R.drawable.confetti10);
			
		
		Vector<Bitmap> temp = new Vector<Bitmap>();
		temp.addElement(conFetti_1);
		temp.addElement(conFetti_2);
		temp.addElement(conFetti_3);
		temp.addElement(conFetti_4);
		temp.addElement(conFetti_5);
		temp.addElement(conFetti_6);
		temp.addElement(conFetti_7);
		temp.addElement(conFetti_8);
		temp.addElement(conFetti_9);
		temp.addElement(conFetti_10);
		
		AllBitmap.setConfetti(temp);
		
	}
	
	
	/**
	 * Uses the _small drawables, heart1_small to heart5_small, at indexes 0 to 4, and hands them
	 * to AllBitmap.setHeart.
	 */
	private void setHearts() 
	{
		
		
		
		 
		 Bitmap heart_1 = BitmapFactory.decodeResource(getResources(), R.drawable.heart1_small);
			 
		 Bitmap heart_2 = BitmapFactory.decodeResource(getResources(), R.drawable.heart2_small);
			 
		 Bitmap heart_3 = BitmapFactory.decodeResource(getResources(), R.drawable.heart3_small);
			 
		 Bitmap heart_4 = BitmapFactory.decodeResource(getResources(), R.drawable.heart4_small);
		 
		
		 Bitmap heart_5 = BitmapFactory.decodeResource(getResources(), R.drawable.heart5_small);
			 
	
			
			Vector<Bitmap> temp = new Vector<Bitmap>();
			temp.addElement(heart_1);
			temp.addElement(heart_2);
			temp.addElement(heart_3);
			temp.addElement(heart_4);
			temp.addElement(heart_5);
			
			
			AllBitmap.setHeart(temp);
		
	}
/**
 * Built in a field initializer on the main thread, so the no-argument Handler binds to that
 * thread's Looper and handleMessage runs there; as an inner class it reaches the activity through
 * MainActivity.this.
 */
public Handler IntentHandler = new Handler()
{
	@Override
	public void handleMessage(Message msg) 
	{
	// Only FINISH_SPLASH is acted on; any other what value, such as MSG_STOPSPLASH, passes through
	// the switch and reaches only the base handleMessage.
	switch(msg.what)
	{
		case Constants.FINISH_SPLASH:
		{
		Intent i = new Intent(MainActivity.this, HolidayGreetingApp.class);
		startActivity(i);
		
	    // Finishing takes the splash off the back stack, so Back from HolidayGreetingApp does not
	    // return here.
	    finish();
	  
		
		break;
		}
	
		
	}//end switch
	super.handleMessage(msg);
	}//end handle msg
	
	
};
AssetManager am;
    private void playSplash(){
        // Show splash screen 
        if(mShowSplash){
            setContentView(mMainView);
            
            //external method to load in all bitmap data
            this.loadImages();
            
           // move to main activity
            
             Message msg = new Message();
             msg.what = Constants.FINISH_SPLASH;
             // Sent only after loadImages returns; with totalDuration at 8000, the switch comes 8
             // seconds after decoding ends, unless onDestroy removes the message first.
             IntentHandler.sendMessageDelayed(msg, totalDuration);
            
        }
    }
    
}
