package com.raldevel.GreetingCardApplite.Utils;

public class CurrentFontProfile{
	
/**
 * Null until setFontProfie is called; one shared profile for all callers.
 */
public static FontProfile fontProfie;

public static FontProfile getFontProfie() {
	return fontProfie;
}

public static void setFontProfie(FontProfile fontProfie) {
	CurrentFontProfile.fontProfie = fontProfie;
}

}
