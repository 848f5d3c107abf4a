package com.raldevel.GreetingCardApplite.Utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.raldevel.GreetingCardApplite.surface.xPoint;

/**
 * it contains the bitmap proile e.g the position and bitmap
 * <br>it is used for generalize drawing.  
 */
public class BitmapProfile {

/**
 * top left position of the Bitmap used
 * <br>
 * it only consider the top left position and ignore it 
 * width and height 
 */
	private xPoint corner;
	/**
	 * width and height
	 * <br>
	 * width and height of the bitmap are stored  
	 */
	private xPoint dim;
	/**
	 * actual bitmap to draw on canvas
	 * */
	private Bitmap bitmap = null;
	/**
	 * to control the bitmap move on the surface view
	 * <br>
	 * some bitmap is unmoveable 
	 */
	private boolean moveable = true;
	/**
	 * it use to store the id of the bitmap
	 * */
	String id = "";

	/**
	 * constructor with x,y, widht and height
	 * <b> use setBitmap to add the bitmap 
	 * */
	public BitmapProfile(int x, int y, int dx, int dy) {
		corner = new xPoint(x, y);
		dim = new xPoint(dx, dy);
	}

	public BitmapProfile(xPoint p, int s) {
		corner = (xPoint) p.clone();
		dim = new xPoint(s, s);
	}

	/**
	 * dim is left null here and filled in by selected().
	 */
	public BitmapProfile(xPoint p, Bitmap bit) {
		corner = (xPoint) p.clone();
		this.bitmap = bit;
	}

	public void setMoveEnable(boolean flag){
		this.moveable = flag;
	}
	
	/**
	 * @return the moveable
	 */
	public boolean isMoveEnable() {
		return moveable;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return the bitmap
	 */
	public Bitmap getBitmap() {
		return bitmap;
	}

	/**
	 * sets the bitmap to draw
	 * @param bitmap bitmap to draw
	 * */
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	
	}

	/**
	 * <b> drawing the bitmap at corner position
	 * 
	 * */
	public void draw(Canvas g){
		// The bitmap must be set first. It is drawn unscaled with no Paint, with its top-left at
		// corner.
		g.drawBitmap(bitmap, corner.x, corner.y,null);
	}

	/**
	 * @param p as position of touch
	 * <br> the function uses the position of the touch to find that or not
	 * it is selected 
	 * */
	public boolean selected(xPoint p) {
		// The size is re-read from the bitmap on every hit test, so it follows setBitmap. Bounds are
		// inclusive: a 50px wide bitmap at x=10 covers 10 to 59.
		this.dim = new xPoint(bitmap.getWidth(),bitmap.getHeight());
		return p.x >= corner.x && p.x <= corner.x + dim.x - 1 && p.y >= corner.y
				&& p.y <= corner.y + dim.y - 1;
	}

	/**
	 * @param p at where it wan to move 
	 * <br> top-left corner shifted to that position
	 */
	public void setPos(xPoint p) {
		// Replaces the corner, while setPos(int, int) changes the existing corner object in place.
		corner = (xPoint) p.clone();
	}

	public void setPos(int x, int y) {
		corner.x = x;
		corner.y = y;
	}

	/**
	 * @return the corner
	 */
	public int getPosX() {
		return corner.x;
	}

	/**
	 * @return the corner y
	 */
	public int getPosY() {
		return corner.y;
	}



	@Override
	public String toString() {
		return corner.x + " " + corner.y;
	}

}
