package com.raldevel.GreetingCardApplite.Utils;

public class CurrentFontProfile{
	
/**
 * Null until setFontProfile is called; one shared profile for all callers.
 */
public static FontProfile fontProfile;

public static FontProfile getFontProfile() {
	return fontProfile;
}

public static void setFontProfile(FontProfile fontProfile) {
	CurrentFontProfile.fontProfile = fontProfile;
}

}
