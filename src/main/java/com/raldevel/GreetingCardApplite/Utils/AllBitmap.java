/*
 * Holds ten bitmap pools, one per theme slot, in static vectors and turns the caller's slot
 * choices into randomly placed BitmapProfile objects. setSelectedBitmap reads a ten-slot state
 * array in which 0 marks a chosen slot. It splits half the density rate evenly across the chosen
 * slots other than 0 and 4, and fills the shared selectedBitmap vector by cycling through each
 * pool. The pools must be filled through the setters before that call, and getSelectedBitmap
 * returns the same vector that each call clears and refills.
 */
package com.raldevel.GreetingCardApplite.Utils;

import android.graphics.Bitmap;
import android.util.Log;

import com.raldevel.GreetingCardApplite.surface.xPoint;

import java.util.Vector;

public class AllBitmap {

	/**
	 * Image pools, one per theme slot; getVector maps slot indices 0 to 9 onto them in declaration
	 * order.
	 */
	private static Vector<Bitmap> snow = new Vector<Bitmap>();
	private static Vector<Bitmap> heart = new Vector<Bitmap>();
	private static Vector<Bitmap> confetti = new Vector<Bitmap>();
	private static Vector<Bitmap> halloween = new Vector<Bitmap>();
	private static Vector<Bitmap> snowflake = new Vector<Bitmap>();
	private static Vector<Bitmap> birthday = new Vector<Bitmap>();
	private static Vector<Bitmap> roses = new Vector<Bitmap>();
	private static Vector<Bitmap> turkey = new Vector<Bitmap>();
	private static Vector<Bitmap> bunny = new Vector<Bitmap>();
	private static Vector<Bitmap> wedding = new Vector<Bitmap>();

	/**
	 * Output of setSelectedBitmap, cleared and refilled on each call and returned as-is by
	 * getSelectedBitmap.
	 */
	private static Vector<BitmapProfile> selectedBitmap = new Vector<BitmapProfile>();
	/**
	 * Per-slot flags where 0 means chosen; it starts as ten zeros, so the getSelected checks all
	 * report true until setSelectedBitmap stores the caller's array.
	 */
	private static int imageState[] = new int[10];
	/**
	 * Per-slot share from the last setSelectedBitmap call, stored before any slot is filled.
	 */
	private static int confettiSize = 0;

	public static int getConfettiSize() {
		return confettiSize;
	}

	public static void setConfettiSize(int confettiSize) {
		AllBitmap.confettiSize = confettiSize;
	}

	public static Vector<BitmapProfile> getSelectedBitmap() {
		return selectedBitmap;
	}

	/**
	 * staticflag picks which slots are filled: slots 0 and 4 are always skipped, and without the
	 * flag slot 2 is skipped too, while getSelected still counts slot 2 in the divisor.
	 */
	public static void setSelectedBitmap(int[] imageState, int densityRate,
			xPoint dimension, boolean staticflag) {

		AllBitmap.imageState = imageState;
		// Cleared first, so an exception below leaves only the profiles added before it.
		selectedBitmap.removeAllElements();
		int currentDensity = densityRate / 2;
		Log.w("currentDensity", currentDensity + "");
		int selected = getSelected(imageState);
		try {
			Log.w("selected", selected + "");
			int max = 0;
			// Example: densityRate 40 gives 20, and three chosen slots give 6 per slot. With no
			// chosen slots this divides by zero, the exception is caught and the list stays empty.
			int min = currentDensity / selected;
			Log.w("min", min + "");
			setConfettiSize(min);
			for (int i = 0; i < AllBitmap.imageState.length; i++) {
				if (staticflag) {
					if (i != 0 && i != 4
							&& AllBitmap.imageState[i] == 0) {
						min = currentDensity / selected;

						max = getVector(i).size();
						Log.w("max", max + "");
						// An empty pool adds nothing, and its share is not passed on to other
						// slots.
						if (max == 0)
							continue;
						// When the share exceeds the pool size, the whole pool repeats div times
						// and then its first mod images are added: a share of 6 from 4 images
						// gives all 4 once plus the first 2.
						if (min > max) {
							int div = min / max;
							int mod = min % max;
							Log.w("div", div + "");
							Log.w("mod", mod + "");
							for (int time = 0; time < div; time++) {
								for (int j = 0; j < max; j++) {
									Bitmap bit = getVector(i).elementAt(j);
									insertIntoProfile(i, dimension, bit);
								} // end of inner for
							} // end of first for loop
							if (mod != 0) {
								for (int j = 0; j < mod; j++) {
									Bitmap bit = getVector(i).elementAt(j);
									insertIntoProfile(i, dimension, bit);
								}// end of for loop
							}// end of if
						}// end of if
						else {
							// Otherwise only the first min images are used, so later images in the
							// pool are not placed.
							for (int j = 0; j < min; j++) {
								Bitmap bit = getVector(i).elementAt(j);
								insertIntoProfile(i, dimension, bit);
							}// end of for loop
						}// end of else
					}// end of if

				}// end of outer if
				else {
					// Same distribution as the static branch, but slot 2 is also left out.
					if (i != 0 && i != 2 && i != 4
							&& AllBitmap.imageState[i] == 0) {
						min = currentDensity / selected;
						max = getVector(i).size();
						Log.w("max", max + "");

						if (max == 0)
							continue;
						if (min > max) {
							int div = min / max;
							int mod = min % max;
							Log.w("div", div + "");
							Log.w("mod", mod + "");
							for (int time = 0; time < div; time++) {
								for (int j = 0; j < max; j++) {
									Bitmap bit = getVector(i).elementAt(j);
									insertIntoProfile(i, dimension, bit);
								} // end of inner for
							} // end of first for loop
							if (mod != 0) {
								for (int j = 0; j < mod; j++) {
									Bitmap bit = getVector(i).elementAt(j);
									insertIntoProfile(i, dimension, bit);
								}// end of for loop
							}// end of if
						}// end of if
						else {
							for (int j = 0; j < min; j++) {
								Bitmap bit = getVector(i).elementAt(j);
								insertIntoProfile(i, dimension, bit);
							}// end of for loop
						}// end of else
					}// end of if
				}// end of else
			}// end of for loop
		} catch (ArithmeticException e) {
			// A null pool, for example one set to null through a setter, ends the build in the
			// catch below and keeps the profiles already added.
			Log.w("arithmetic error", "error");
		} catch (NullPointerException e) {
			Log.w("nullpointer", "error");
		}
	}

	/**
	 * Wraps the bitmap at a random position within dimension; slots 0 and 4 are marked unmovable.
	 */
	private static void insertIntoProfile(int i, xPoint dimension, Bitmap bit) {
		xPoint p = RandomGenerator.generatePos(dimension);
		BitmapProfile bf = new BitmapProfile(p, bit);
		if (i == 0 || i == 4)
			bf.setMoveEnable(false);
		selectedBitmap.addElement(bf);
	}

	/**
	 * Counts chosen slots other than 0 and 4; the result is the divisor for each slot's share.
	 */
	private static int getSelected(int[] imageState) {
		int k = 0;
		for (int i = 0; i < imageState.length; i++) {
			if (i != 0 && i != 4 && imageState[i] == 0)
				k++;
		}
		return k;
	}

	/**
	 * Slots 0, 4 and 2 are read directly from the stored flags; 0 means chosen.
	 */
	public static boolean getSelectedSnow() {
		if (imageState[0] == 0)
			return true;
		else
			return false;
	}

	public static boolean getSelectedSnowFlake() {
		if (imageState[4] == 0)
			return true;
		else
			return false;
	}

	public static boolean getSelectedConfetti() {
		if (imageState[2] == 0)
			return true;
		else
			return false;
	}

	/**
	 * Any index outside 0 to 9 falls back to the snow pool.
	 */
	private static Vector<Bitmap> getVector(int i) {
		Vector<Bitmap> temp = snow;
		if (i == 0)
			temp = snow;
		else if (i == 1)
			temp = heart;
		else if (i == 2)
			temp = confetti;
		else if (i == 3)
			temp = halloween;
		else if (i == 4)
			temp = snowflake;
		else if (i == 5)
			temp = birthday;
		else if (i == 6)
			temp = roses;
		else if (i == 7)
			temp = turkey;
		else if (i == 8)
			temp = bunny;
		else if (i == 9)
			temp = wedding;
		return temp;
	}

	public static Vector<Bitmap> getHeart() {
		return heart;
	}

	public static void setHeart(Vector<Bitmap> heartVector) {
		heart = heartVector;
	}

	public static Vector<Bitmap> getConfetti() {
		return confetti;
	}

	public static void setConfetti(Vector<Bitmap> confettiVector) {
		confetti = confettiVector;
	}

	public static Vector<Bitmap> getHalloween() {
		return halloween;
	}

	public static void setHalloween(Vector<Bitmap> halloweenVector) {
		halloween = halloweenVector;
	}

	public static Vector<Bitmap> getSnowflake() {
		return snowflake;
	}

	public static void setSnowflake(Vector<Bitmap> snowflakeVector) {
		snowflake = snowflakeVector;
	}

	public static Vector<Bitmap> getBirthday() {
		return birthday;
	}

	public static void setBirthday(Vector<Bitmap> birthdayVector) {
		birthday = birthdayVector;
	}

	public static Vector<Bitmap> getRoses() {
		return roses;
	}

	public static void setRoses(Vector<Bitmap> rosesVector) {
		roses = rosesVector;
	}

	public static Vector<Bitmap> getTurkey() {
		return turkey;
	}

	public static void setTurkey(Vector<Bitmap> turkeyVector) {
		turkey = turkeyVector;
	}

	public static Vector<Bitmap> getBunny() {
		return bunny;
	}

	public static void setBunny(Vector<Bitmap> bunnyVector) {
		bunny = bunnyVector;
	}

	public static Vector<Bitmap> getWedding() {
		return wedding;
	}

	public static void setWedding(Vector<Bitmap> weddingVector) {
		wedding = weddingVector;
	}

	public static Vector<Bitmap> getSnow() {
		return snow;
	}

	/**
	 * Empties the old vector object before replacing it. Other holders of that vector see it
	 * empty, and passing the current snow vector itself leaves snow empty.
	 */
	public static void setSnow(Vector<Bitmap> snowVector) {
		if (snow.size() != 0)
			snow.removeAllElements();
		snow = snowVector;
	}

	/**
	 * Appends one image to the current snow pool instead of replacing the pool.
	 */
	public static void setSnow(Bitmap bitmap) {
		snow.addElement(bitmap);
	}

}
