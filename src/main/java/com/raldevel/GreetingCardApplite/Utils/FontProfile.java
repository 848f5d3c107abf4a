package com.raldevel.GreetingCardApplite.Utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.raldevel.GreetingCardApplite.surface.xPoint;

/**
 * Class used to store the font profile
 * <br> it stored as an object of font profile 
 * */
public class FontProfile {

	/**
	 * top left position of the text used
	 * <br>
	 * it only consider the top left position and ignore it 
	 * width and height 
	 */
	private xPoint corner;
	/**
	 * width and height
	 */
	private xPoint dim;
	/**
	 * actual text to draw on canvas
	 * <br> used for draw actual text 
	 * */
	private String text = "this is test";
	/**
	 * store the font size 
	 * */
	private int fontSize = 10;
	private Typeface typeface;
	private int textColor = Color.WHITE;
	/**
	 * it use to store the id of the text
	 * */
	String id = "";

	public FontProfile(xPoint p) {
		corner = (xPoint) p.clone();
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
		// dim.x holds the height estimate and dim.y the width. Example: "Hello" at size 10 gives
		// 30 high and 75 wide. dim is null until this runs, and setFontSize afterwards does not
		// update it.
		this.dim = new xPoint(fontSize*3,text.length()*15);
	}

	public Typeface getTypeface() {
		return typeface;
	}

	public void setTypeface(Typeface typeface) {
		this.typeface = typeface;
	}

	public int getFontSize() {
		return fontSize;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void draw(Canvas g) {
		Paint paint = new Paint(); 
		if (typeface != null) {
			paint.setTypeface(typeface);
		}
		paint.setTextSize(fontSize);
		paint.setColor(textColor);
		// The text baseline sits half a font size below corner.y.
		g.drawText(text, corner.x, corner.y + fontSize / 2, paint);
	}

	public boolean selected(xPoint p) {
		// dim.y is used as the width and dim.x as the height, matching setText. setText must have
		// run first.
		return p.x >= corner.x && p.x <= corner.x + dim.y - 1
				&& p.y >= corner.y && p.y <= corner.y + dim.x - 1;
	}

	
	public int getColor(){
		return textColor;
	}
	
	public void setColor(int c){
		textColor = c;
	}
	/**
	 * @param p
	 *  at where it wan to move the text
	 * <br> top-left corner shifted to that position
	 */
	public void setPos(xPoint p) {
		corner = (xPoint) p.clone();
	}

	/**
	 * Changes the existing corner in place, unlike setPos(xPoint).
	 */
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
