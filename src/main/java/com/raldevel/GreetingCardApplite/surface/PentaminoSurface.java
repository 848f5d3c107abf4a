package com.raldevel.GreetingCardApplite.surface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.raldevel.GreetingCardApplite.Utils.AllBitmap;
import com.raldevel.GreetingCardApplite.Utils.BitmapProfile;
import com.raldevel.GreetingCardApplite.Utils.CurrentData;
import com.raldevel.GreetingCardApplite.Utils.FontProfile;
import com.raldevel.GreetingCardApplite.Utils.RandomGenerator;

import java.util.Collections;
import java.util.Vector;

public class PentaminoSurface  extends android.view.SurfaceView
		implements SurfaceHolder.Callback,View.OnTouchListener {
	int movabledensity=100;
	private SurfaceThread thread;
	private Bitmap pictureBitmap;
	private Vector<xPoint> myPoints;
	private Vector<xPoint> confettiPoints;
	private int currentX=0;
	private int currentY=0;
	private FontProfile currentFontProfile ;
	private BitmapProfile currentBitmapProfile;
	private boolean snow=false;
	private boolean snowFlake=false;
	private boolean confetti = false;
	private int dy=5;
	private int currentWidth=0;
	private int currentHeight=0;
	private boolean staticMode = true;
	/**
	 * main constructor
	 * 
	 * @param ct
	 *            context
	 */
	public PentaminoSurface(Context ct) {
		super(ct);
		getHolder().addCallback(this);
		thread = new SurfaceThread(getHolder(), this);
		setFocusable(true);
		setOnTouchListener(this);
		setDrawingCacheEnabled(true);
		
	}
	
	/**
	 * main constructor
	 * 
	 * @param ct
	 *            context
	 * @param attrs
	 *            attribute
	 */
	public PentaminoSurface(Context ct, AttributeSet attrs) {
		super(ct, attrs);
		getHolder().addCallback(this);
		thread = new SurfaceThread(getHolder(), this);
		setFocusable(true);
		setOnTouchListener(this);
	}
	
	
	
		/**
		 * Reads the chosen effects and density, then sizes the background and generates point
		 * positions. Called from surfaceCreated after currentWidth and currentHeight are set,
		 * because refreshBitmap scales to them.
		 */
		private void initValues() {
		Log.d("this is init created ", " i am test ");

		snow = AllBitmap.getSelectedSnow();
		snowFlake = AllBitmap.getSelectedSnowFlake();
		confetti=AllBitmap.getSelectedConfetti();
		
		
		Log.d("seleted snow ", ""+ snow);
		Log.d("selected snowFlake", ""+ snowFlake);
		
		dy = 1;
		staticMode = CurrentData.isStaticMode();
		
		Log.d("selected static mode", "" + staticMode);
		
		// The point count is twice the density rate, capped at 200, so it is always even and
		// splits evenly between snow and flakes. For example, a rate of 30 gives 60 points.
		if(CurrentData.getDensityRate()<100){
			movabledensity = CurrentData.getDensityRate()*2;
		}else{
			movabledensity=200;
		}
		
		
		Log.d("seleted density rate is  ", ""
				+ movabledensity);
		// set the new width and height of the current Bitmap
		refreshBitmap();
		
		CurrentData.setCurrentSurface(new xPoint(pictureBitmap.getWidth(),
				pictureBitmap.getHeight()));
		
		Log.w("surface size is " , ""+CurrentData.getCurrentSurface().toString());
		RandomGenerator.generateNumber(movabledensity,
				pictureBitmap.getWidth(), pictureBitmap.getHeight());
		Collections.shuffle(RandomGenerator.getPoints());
		int confettiSize = AllBitmap.getConfettiSize();
		Log.w("confetti size" , confettiSize+"");
		// Confetti points are generated only when confetti bitmaps exist. Otherwise confettiPoints
		// is whatever RandomGenerator already holds.
		if(confettiSize!=0){
			RandomGenerator.generateConfettiNumber(
					confettiSize, pictureBitmap
							.getWidth(), pictureBitmap.getHeight());
			
			Collections.shuffle(RandomGenerator.getConfettiPoints());
		}
		
		
		myPoints = RandomGenerator.getPoints();
		confettiPoints = RandomGenerator.getConfettiPoints();

		Log.w("size of my points ", ""+ myPoints.size());
		Log.w("size of my confettipoints ", ""+ confettiPoints.size());

		}

	/**
	 * Function is used to draw background image on middle draw small image for
	 * snow
	 */
	@Override
	public void onDraw(Canvas canvas) {
		// draw Backgound first

		canvas.drawBitmap(pictureBitmap, 0, 0, null);
		// draw snow on Canvas
		drawMovingBitmap(canvas);
		drawNonMovingBitmap(canvas);
		drawText(canvas);
		Log.w("drawing", "drawing");

	}

	private synchronized void  drawText(Canvas canvas) {
			for( FontProfile font : CurrentData.allTexts){
				font.draw(canvas);
			}
		

	}

	/**
	 * Nothing moves when snow is chosen and the snow list is empty. The
	 * catches absorb an empty bitmap list or a point index past the end of the vector. Both make
	 * elementAt throw ArrayIndexOutOfBoundsException.
	 */
	private synchronized void drawMovingBitmap(Canvas canvas) {
			if (snow && AllBitmap.getSnow().size() == 0) {
				Log.w("Snow ", "No images");
			} else {
				try {
					drawSnow(canvas);
					drawSnowFlake(canvas);
					drawConfetti(canvas);
				} catch (NullPointerException e) {
					Log.w("bit ", "nullpointer");
				} catch (ArrayIndexOutOfBoundsException e) {
					Log.w("bit ", "ArrayIndexOutOfBoundsException");
				}
			}
		

	}
	/**
	 * Each point moves down by dy and is stored back, so its position carries into the next frame.
	 * When the next step would reach the view height it restarts at the top, at y = dy. In static
	 * mode points stay put.
	 */
	private synchronized void drawConfetti(Canvas canvas) {
		if (confetti) {
			int k = 0;
			for (int i = 0; i < confettiPoints.size(); i++) {
				xPoint p = confettiPoints.elementAt(i);
				if (!staticMode) {
					if (p.y + dy >= getHeight()) {
						p = new xPoint(p.x, 0);
					}
					p = new xPoint(p.x, p.y + dy);
					confettiPoints.setElementAt(p, i);
				}
				// Bitmaps are cycled by k, and at the end of the list k goes back to 0.
				if (k < AllBitmap.getConfetti().size()) {
					canvas.drawBitmap(AllBitmap.getConfetti().elementAt(k), p.x, p.y, null);
					k++;
				} else {
					k = 0;
					canvas.drawBitmap(AllBitmap.getConfetti().elementAt(k), p.x, p.y, null);
				}
			}
		}
	}
	
	private synchronized void drawSnowFlake(Canvas canvas) {
		if (snowFlake) {
			int k = 0;
			// Flakes use the second half of myPoints, indices movabledensity/2 to
			// movabledensity-1. Snow uses the first half.
			for (int i = movabledensity/2; i < movabledensity; i++) {
				xPoint p = myPoints.elementAt(i);
				if (!staticMode) {
					if (p.y + dy >= getHeight()) {
						p = new xPoint(p.x, 0);
					}
					p = new xPoint(p.x, p.y + dy);
					myPoints.setElementAt(p, i);
				}
				if (k < AllBitmap.getSnowflake().size()) {
					canvas.drawBitmap(AllBitmap.getSnowflake().elementAt(k), p.x, p.y, null);
					k++;
				} else {
					k = 0;
					canvas.drawBitmap(AllBitmap.getSnowflake().elementAt(k), p.x, p.y, null);
				}
			}
		}
	}
	private synchronized void drawSnow(Canvas canvas) {
		if (snow) {
			int k = 0;
			for (int i = 0; i < movabledensity/2; i++) {
				xPoint p = myPoints.elementAt(i);
				if (!staticMode) {
					if (p.y + dy >= getHeight()) {
						p = new xPoint(p.x, 0);
					}
					p = new xPoint(p.x, p.y + dy);
					myPoints.setElementAt(p, i);
				}
				if (k < AllBitmap.getSnow().size()) {
					canvas.drawBitmap(AllBitmap.getSnow().elementAt(k), p.x, p.y, null);
					k++;
				} else {
					k = 0;
					canvas.drawBitmap(AllBitmap.getSnow().elementAt(k), p.x, p.y, null);
				}
			}
		}
	}

	private synchronized void drawNonMovingBitmap(Canvas canvas) {
		if (AllBitmap.getSelectedBitmap().isEmpty()) {
			Log.w("Snow ", "No images");
		} else {
			Log.w("Total image is ", ""+ AllBitmap.getSelectedBitmap().size());
			for(BitmapProfile profile  : AllBitmap.getSelectedBitmap()){
				profile.draw(canvas);
			}
			
		}
	}

	/**
	 * this function is called in case can change in surface create any change in
	 * this
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	/**
	 * this function is called when surface is created we have to create thread
	 * start it here
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Log.d("this is ssurface created ", " i am test ");
		// Stores the shorter side as width and the longer as height, whatever the rotation. For
		// example, an 800x480 view gives currentWidth 480 and currentHeight 800.
		if (getWidth() < getHeight()) {
			CurrentData
					.setCurrentSurface(new xPoint(getWidth(), getHeight()));
			currentWidth = getWidth();
			currentHeight = getHeight();
		} else {
			CurrentData
					.setCurrentSurface(new xPoint(getHeight(), getWidth()));
			currentWidth = getHeight();
			currentHeight = getWidth();
		}
		
	
		initValues();
		
		if (thread.getState() == Thread.State.TERMINATED) {
			thread = new SurfaceThread(getHolder(), this);
			thread.setRunning(true);
			thread.start();
		} else {
			thread.setRunning(true);
			thread.start();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Keeps joining until it succeeds and ignores interrupts. The bitmap is dropped only once
		// the thread has ended.
		boolean retry = true;
		thread.setRunning(false);
		while (retry) {
			try {
				thread.join();
				retry = false;
				pictureBitmap = null;
			} catch (InterruptedException e) {
			}
		}

	}

	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Text wins over bitmaps. A bitmap is picked or dragged only when no text profile is.
		synchronized (thread.getSurfaceHolder()) {
			// ACTION_MOVE drags the item picked on ACTION_DOWN to the finger position.
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				int x = (int) event.getX();
				int y = (int) event.getY();
				currentX = x; currentY = y;
				boolean isTextSet= changePositionOfText();
				
				if(!isTextSet){
				changePositionOfBitmap();
				}
				
				Log.w("Move ", new xPoint(x, y).toString());
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				// nothing to do on release
			} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
				currentX = (int) event.getX();
				currentY = (int) event.getY();
				boolean isSetCurrentText= setCurrentTextProfile();
				if(!isSetCurrentText){
					setCurrentBitmapProfile();
				}
			}
		return true;
		}
		}

	private synchronized boolean changePositionOfText(){
		if (currentFontProfile != null) {
			currentFontProfile.setPos(new xPoint(currentX,
					currentY));
			return true;
		}
		return false;
	}
	
	private synchronized boolean changePositionOfBitmap(){
		if (currentBitmapProfile != null) {
			currentBitmapProfile.setPos(new xPoint(currentX,
					currentY));
			return true;
		}
		return false;
	}
	
	/**
	 * The first text under the touch point wins. If nothing is hit, or allTexts is empty, the
	 * selection becomes null.
	 */
	private synchronized boolean setCurrentTextProfile(){
		boolean profileMatched=false;
		currentFontProfile=null;
		for (FontProfile profile : CurrentData.allTexts) {
			if (profile.selected(new xPoint(currentX,
					currentY))) {
				currentFontProfile = profile;
				Log.w("profile ","got");
				profileMatched = true; 
				break;
			}else{
				currentFontProfile=null;
			}
		}
		return profileMatched;

	}
	
	/**
	 * Only move-enabled bitmaps can be picked. A hit on a fixed bitmap clears the selection, and
	 * the search goes on to later profiles.
	 */
	private synchronized boolean setCurrentBitmapProfile(){
		boolean profileMatched=false;
		for (BitmapProfile profile : AllBitmap.getSelectedBitmap()) {
			if (profile.selected(new xPoint(currentX,currentY)) ) {
				if(profile.isMoveEnable()){
					currentBitmapProfile = profile;
					Log.w("profile ","got");
					profileMatched = true; 
					break;
				}else{
					currentBitmapProfile=null;
				}
				 
			}else{
				currentBitmapProfile=null;
			}
		}
		return profileMatched;

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		Log.w("new Screen size", ""+ w + h);
		// Same shorter-side-first rule as surfaceCreated. The background is not rescaled here.
		if (w < h) {
			CurrentData.setCurrentSurface(new xPoint(w, h));
			this.currentHeight = h;
			this.currentWidth = w;
		} else {
			CurrentData.setCurrentSurface(new xPoint(h, w));
			this.currentHeight = w;
			this.currentWidth = h;
		}
	}
	
	public SurfaceThread getSurfaceThread(){
		return thread;
	}
	
	/**
	 * we first stop the thread then draw on drawing it already has on it and
	 * save it and again create new Thread
	 * @return Bitmap Object
	 */
	public synchronized Bitmap saveAsBitmap(){
		thread.setRunning(false);
		
		
		Bitmap tempBitmap = pictureBitmap ;
		Canvas pictureCanvas = new Canvas(tempBitmap);
		drawOnBitmap(pictureCanvas);
		refreshBitmap();
		thread  = new SurfaceThread(getHolder(), this); 
		thread.setRunning(true);
		thread.start();
		return tempBitmap;
		
	}
	
	private void refreshBitmap(){
		pictureBitmap = CurrentData.getBgBitmap();
		
		// A portrait background is stretched to width x height. Otherwise it is stretched to
		// height x width, with the long side horizontal. FILL does not keep the aspect ratio, so a
		// 1000x600 image on a 480x800 surface becomes 800x480.
		if (pictureBitmap.getWidth() < pictureBitmap.getHeight()) {
			// we have to do the work on portrate mode
				Matrix matrix = new Matrix();
				RectF src = new RectF(0, 0, pictureBitmap.getWidth(),
						pictureBitmap.getHeight());
				RectF dst = new RectF(0, 0, currentWidth,currentHeight);
				matrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL);
				pictureBitmap = Bitmap.createBitmap(pictureBitmap, 0, 0,
						pictureBitmap.getWidth(), pictureBitmap.getHeight(), matrix, false);
				
				
		} else {
			// we have to do the work for landscape mode
				Matrix matrix = new Matrix();
				RectF src = new RectF(0, 0, pictureBitmap.getWidth(), pictureBitmap
						.getHeight());
				RectF dst = new RectF(0, 0, currentHeight, currentWidth);
				matrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL);
				pictureBitmap= Bitmap.createBitmap(pictureBitmap, 0, 0, pictureBitmap.getWidth(), pictureBitmap.getHeight(), matrix,false);
		}
		Log.d("new created bitmap  ", ""
				+ pictureBitmap.getWidth() + " " + pictureBitmap.getHeight());

	}
	
	private void drawOnBitmap(Canvas canvas) {
		drawMovingBitmap(canvas);
		drawNonMovingBitmap(canvas);
		drawText(canvas);
	}
}
