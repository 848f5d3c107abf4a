/*
 * Holds only static constants: font size limits, a text round size, an orientation key, an
 * animation speed, a snow density cap and a message count cap.
 */
package com.raldevel.GreetingCardApplite.Utils;

public class UserData 
{
	public static final int MaximumFontSize = 48;
    public static final int minimumFontSize = 14;
    public static final int textRoundSize = 120;
    public static final String ORIENTATION = "ORIENTATION";
    public static final int ANIMATION_SPEED = 1;
    public static final int SNOW_MAX_DENSITY = 100;
    
    public static final int MAX_NUMBER_MESSAGE = 5;
    

}
