/*
 * Draws one splash image, picked at construction from the display's pixel size and stretched over
 * the whole view. The constructor sorts the display into a Device value and decodes the matching
 * drawable. onSizeChanged stores the view's bounds in mFullScreenRect, and onDraw scales the
 * entire bitmap into that rectangle. The bitmap is decoded once and kept for the view's life.
 */
package com.raldevel.GreetingCardApplite.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;

import com.raldevel.GreetingCardApplite.R;

public class MainView extends ImageView {

	private final Paint mPaint = new Paint();
	private Bitmap mBmBackground = null;
	private final Rect mFullScreenRect = new Rect();
	
	Device device ;
	private static enum Device
	{
		
		small, medium, nexus , high ;
	}
	/**
	 * Constructor: MainView.java
	 * 
	 * @param mainActivity
	 *            the splash activity hosting this view; the splash image
	 *            is chosen from its display size.
	 */
	public MainView(MainActivity mainActivity) {
		super(mainActivity);

		// local variable: the field keeps its default
		Device device = Device.medium;
		int width = 0;
		int height = 0;
		Display display = ((WindowManager) mainActivity
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		width = display.getWidth();  //getWidth/getHeight deprecated
	    height = display.getHeight();
	   
	    
	    Log.w("device width is ", width+ "");
	    Log.w("device height ", height + "");
	    
	    //set device
	    if(width == 320 || height == 480)
	    {
	    	// The first test uses OR, so any display 320 wide or 480 tall lands here whatever its
	    	// other side, e.g. 480 by 480.
	    	device = Device.medium;
	    }
	    else if(width == 480 && height == 854 )
	    {
	    	device = Device.high;
	    }
	    else if(width == 480 && height == 800)
	    {
	    	device = Device.nexus;
	    
	    }
	    else if(width < 320)
	    {
	    	device = Device.small;
	    }
	      
		// A size matched by no test above, e.g. 720 by 1280, keeps the medium default and so gets
		// splashmid.
		if (device == Device.high) {
			mBmBackground = BitmapFactory.decodeResource(getResources(),
					R.drawable.splashdroid);
		}
		else if(device == Device.nexus)
		{
			mBmBackground = BitmapFactory.decodeResource(getResources(),
					R.drawable.splashnexus);
		}
		else if(device == Device.medium)
		{
			mBmBackground = BitmapFactory.decodeResource(
					getResources(), R.drawable.splashmid);
		}

	}

	@Override
	protected void onDraw(Canvas canvas) 
	{
		// no splash image is loaded for small screens
		if (mBmBackground != null)
		{
			// A null source rect draws the whole bitmap scaled to fill mFullScreenRect, so the
			// drawn aspect ratio follows the view, not the image.
			canvas.drawBitmap(mBmBackground, null, mFullScreenRect, mPaint);
		}
		
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) 
	{
		// Until this first runs, mFullScreenRect is 0,0,0,0 and onDraw would draw into an empty
		// area.
		mFullScreenRect.set(0, 0, w, h);
	}
}
