/*
 * Supplies the names of bundled font files and maps a list position to a file name.
 */
package com.raldevel.GreetingCardApplite.Utils;

import java.util.Vector;

public class FontVector {

	public static Vector<String> fontNames = new Vector<String>();

	/**
	 * Rebuilds the list on every call, replacing anything stored through setFontNames.
	 */
	public static Vector<String> getFontNames() {
		fontNames.removeAllElements();
		fontNames.addElement("BRUSHSCI");
		fontNames.addElement("LCALLIG");
		fontNames.addElement("MTCORSVA");
		fontNames.addElement("SCRIPTBL");
		fontNames.addElement("times");
		fontNames.addElement("verdana");
		return fontNames;
	}

	public static void setFontNames(Vector<String> fontNames) {
		FontVector.fontNames = fontNames;
	}

	/**
	 * Positions 0 to 3 get an upper-case .TTF suffix and later ones .ttf; out-of-range positions
	 * fall back to verdana.ttf.
	 */
	public static String getFontName(int pos) {
		if (pos < fontNames.size() && pos < 4)
			return fontNames.elementAt(pos) + ".TTF";
		if (pos < fontNames.size() && pos >= 4)
			return fontNames.elementAt(pos) + ".ttf";
		return "verdana.ttf";
	}
}
