/*
 * Shows an overlay that offers saving the card, opening the upgrade link, or cancelling. It takes
 * its orientation from the launching intent. Each action goes through the SurfaceView instance
 * from getInstance and closes the overlay afterward; if no instance exists, an alert is shown and
 * the overlay stays open.
 */
package com.raldevel.GreetingCardApplite.surface;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.raldevel.GreetingCardApplite.R;
import com.raldevel.GreetingCardApplite.Utils.AlertMessage;

public class TransparentActivity  extends  Activity{
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.transparentlay);
		// Applies the orientation sent by SurfaceView.saveAction so the overlay matches the card
		// underneath.
		this.setRequestedOrientation(getIntent().getIntExtra(getString(R.string.ORIENTATION), 0));
		
	}
	
	public void saveAsImage(View v) {
		if (SurfaceView.getInstance() != null) {
			// The save runs on the card activity, which owns the drawing surface, before this
			// overlay closes.
			SurfaceView.getInstance().savePhoto();
			finish();
		} else {
			AlertMessage.showMessage(this, "Error","Error at saving image");
		}
	}

	public void openURL(View v) {
		if (SurfaceView.getInstance() != null) {
			SurfaceView.getInstance().openLink();
			finish();
		} else {
			AlertMessage.showMessage(this, "Error",
					"Error at sending image");
		}

	}

	public void cancelTrans(View v) {
		finish();
	}
}
