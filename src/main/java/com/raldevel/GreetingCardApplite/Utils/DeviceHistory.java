/*
 * Classifies the default display size into one of four Device values when constructed, and keeps
 * the result in a static field that getDeviceInfo reads; before any construction it reports
 * medium.
 */
package com.raldevel.GreetingCardApplite.Utils;

import android.content.Context;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

public class DeviceHistory {

	public static enum Device {
		small, medium, nexus, high
	};

	static Device device = Device.medium;

	public DeviceHistory(Context c) {
		final WindowManager windowManager = (WindowManager) c
				.getSystemService(Context.WINDOW_SERVICE);
		final Display display = windowManager.getDefaultDisplay();
		// gets the height and width of the default display
		int width = display.getWidth();
		int height = display.getHeight();
		Log.w("device width is ", "" + width);
		Log.w("device height ", "" + height);
		// The checks run in order and the first uses OR, so any width of 320 or any height of 480
		// gives medium. Sizes matching no check keep the previous value.
		if ((width == 320 || height == 480))
			device = Device.medium;
		else if ((width == 480 && height == 854))
			device = Device.high;
		else if ((width == 480 && height == 800))
			device = Device.nexus;
		else if (width < 320)
			device = Device.small;
	}

	public static Device getDeviceInfo() {
		return device;
	}

}
