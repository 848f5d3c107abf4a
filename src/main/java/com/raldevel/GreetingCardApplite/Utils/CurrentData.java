/*
 * Static holder of the card's current drawing state: background bitmap, text profiles, density
 * rate, static-mode flag and surface size. Every field is static, so all callers share one copy,
 * and the getters return the stored objects themselves.
 */
package com.raldevel.GreetingCardApplite.Utils;

import android.graphics.Bitmap;

import com.raldevel.GreetingCardApplite.surface.xPoint;

import java.util.Vector;

public class CurrentData {


	public static Bitmap bgBitmap = null;

	public static Vector<FontProfile> allTexts = new Vector<FontProfile>();
	/**
	 * Starts at 0 until setDensityRate is called.
	 */
	private static int densityRate=0;
	private static boolean staticMode = true;
	/**
	 * store the device surface dim, current screen surface dim
	 * <br> at first it is set a default value 320x480
	 * */
	public static xPoint currentSurface = new xPoint(320,480);
	
	public static boolean isStaticMode() {
		return staticMode;
	}

	public static void setStaticMode(boolean staticMode) {
		CurrentData.staticMode = staticMode;
	}

	public static int getDensityRate() {
		return densityRate;
	}

	public static void setDensityRate(int densityRate) {
		CurrentData.densityRate = densityRate;
	}

	public static Vector<FontProfile> getAllTexts() {
		return allTexts;
	}

	public static void setAllTexts(Vector<FontProfile> allTexts) {
		CurrentData.allTexts = allTexts;
	}

	public static Bitmap getBgBitmap() {
		return bgBitmap;
	}

	public static void setBgBitmap(Bitmap bgBitmap) {
		CurrentData.bgBitmap = bgBitmap;
	}
	
	public static xPoint getCurrentSurface() {
		return currentSurface;
		
	}

	/**
	 * Stores the given reference, so later changes the caller makes to that point show up here.
	 */
	public static void setCurrentSurface(xPoint surface) {
		currentSurface = surface;
	}
}
