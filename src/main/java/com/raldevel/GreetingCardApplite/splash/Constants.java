package com.raldevel.GreetingCardApplite.splash;

/**
 * TOTAL_DURATION goes to sendMessageDelayed, so it is in milliseconds: 8000 is eight seconds.
 */
public class Constants 
{
    //durations
    public static final long TOTAL_DURATION = 8000;//total duration of splash screen
    public static final long DEFAULT_DURATION = 2000; //duration of animation for zoom and fade out
    public static final long DEFAULT_STATIC_TIME = 500; //time used to display splash image for once all other views are initialised and ready to be drawn
    

    //zoom and fade booleans
    public static final boolean DEFAULT_FADE_OUT = true; 
    public static final boolean DEFAULT_ZOOM_OUT = true;
    
    //handler message codes
    public static final int  MSG_STOPSPLASH = 1;
    /**
     * FINISH_SPLASH is the only code MainActivity's handler acts on.
     */
    public static final int FINISH_SPLASH = 2;
    
}
