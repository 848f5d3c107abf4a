/*
 * Hosts the card's drawing surface full screen, locks the screen orientation to the background
 * bitmap's shape, and exports the finished picture. It keeps a static reference to itself so that
 * TransparentActivity, which saveAction opens with the chosen orientation, can call savePhoto or
 * openLink on it. savePhoto and sendAsMail both take the composed bitmap from the surface's
 * saveAsBitmap. saveFile then writes it as a PNG and records filePath, which sendAsMail passes on
 * to a share chooser.
 */
package com.raldevel.GreetingCardApplite.surface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Window;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.raldevel.GreetingCardApplite.HolidayGreetingApp;
import com.raldevel.GreetingCardApplite.R;
import com.raldevel.GreetingCardApplite.Utils.CurrentData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SurfaceView extends Activity {
	protected int width;
	protected int height;
	PentaminoSurface surface;
	Bitmap mSavedBM;
	private Context context;
	/**
	 * Set in onCreate and handed out by getInstance; it stays null until the first onCreate.
	 */
	public static  SurfaceView surfaceView = null;
	String fileName;
	String filePath ="";
	/**
	 * The ActivityInfo constant chosen in onCreate, passed on so the overlay activity opens in the
	 * same orientation.
	 */
	int orientation = 0;

	public static SurfaceView getInstance(){
		return surfaceView;
	}
	
	/**
	 * initialize the view here
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, since the platform rejects window features requested
		// after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		surfaceView = this;
		context = this;
		setContentView(R.layout.topbar);
		surface = (PentaminoSurface) findViewById(R.id.surface);
		surface.invalidate();
	
		// A background wider than tall forces landscape; square or taller gives portrait, so
		// 800x600 is landscape and 600x600 is portrait. Together the two branches cover every
		// size.
		if (CurrentData.getBgBitmap().getWidth() > CurrentData.getBgBitmap()
				.getHeight()) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		} else if (CurrentData.getBgBitmap().getWidth() <= CurrentData
				.getBgBitmap().getHeight()) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		}
	
	}
	
	public void backToMain(View v) {
		Log.w("press on ", "surface view");
		finish();
		// The main app is asked to return to its main screen after this activity is finished.
		HolidayGreetingApp.getMainApp().backToMain();
	}
	
	public void saveAction(View v) {
		
		Intent intent = new Intent();
		intent.setClass(context, TransparentActivity.class);
		// The extra's key comes from a string resource, and TransparentActivity reads it with the
		// same key.
		intent.putExtra(getString(R.string.ORIENTATION), orientation);
		startActivity(intent);
	
	}
	
	protected void sendAsMail() {
		try {
			// Nothing is sent when writing failed; saveFile has shown the error.
			Bitmap bitmap = surface.saveAsBitmap();
			if (!saveFile(bitmap, "Holiday")) {
				return;
			}
			final Intent picMessageIntent = new Intent(Intent.ACTION_SEND);
		    picMessageIntent.setType("image/*");
		    Log.w("sending file URL is ", filePath);
		    // filePath was set by the saveFile call just above, so it points at the file that was
		    // just written.
		    picMessageIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File (filePath)));
			startActivity(Intent.createChooser(picMessageIntent, "Send your picture using:"));
	} catch (Exception e) {
			Toast.makeText(context, "Not Send !", Toast.LENGTH_LONG).show();
		}
}

	protected void savePhoto() {
		try {
			Bitmap bitmap = surface.saveAsBitmap();
			// The boolean result is not needed here, because saveFile shows its own success or
			// error toast.
			saveFile(bitmap, "Holiday");
		} catch (Exception e) {
			Toast.makeText(context, "Not Saved !", Toast.LENGTH_LONG).show();
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();

	}	
	
	/**
	 * Writes the bitmap to external storage as name + current milliseconds + ".png". The quality
	 * argument has no effect for PNG, which is lossless. Errors are shown as a toast, not thrown,
	 * and false is returned.
	 */
	private boolean saveFile(Bitmap bitmap, String name) {
		// Millisecond time keeps names distinct, e.g. "Holiday" plus 1700000000000 gives
		// Holiday1700000000000.png in the storage root.
		String timeStamp = String.valueOf(System.currentTimeMillis());
		String extStorageDirectory = Environment.getExternalStorageDirectory()
				.toString();
	    fileName = name + timeStamp + ".png";
	    Log.w("saved file URL is ", extStorageDirectory + "/" +  fileName);
	    filePath = extStorageDirectory + "/" +  fileName;
		File file = new File(extStorageDirectory, fileName);
		OutputStream outStream = null;
		try {
			outStream = new FileOutputStream(file);
			if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream)) {
				// A failed compress is turned into an IOException so it takes the same
				// toast-and-false path.
				throw new IOException("Not Saved !");
			}
			outStream.flush();
			outStream.close();
			Toast.makeText(context, "Saved", Toast.LENGTH_LONG).show();
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
			// The stream is closed here because the IOException branch can skip the close above;
			// errors while closing are ignored.
			try {
				outStream.close();
			} catch (IOException closeError) {
			}
		}
		return false;
	}
	
	/**
	 * this function is used to open the upgrade link using intent
	 
	 */
	public void openLink(){
		Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(getString(R.string.upgradelink)));
		startActivity(intent);
	}
}
