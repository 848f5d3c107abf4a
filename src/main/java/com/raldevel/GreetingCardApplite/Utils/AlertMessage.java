package com.raldevel.GreetingCardApplite.Utils;

import android.app.AlertDialog;
import android.content.Context;

public class AlertMessage {

	/**
	 * Shows a dialog with the title and message, closed by its OK button.
	 */
	public static void showMessage(Context context, String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton("OK", null);
		builder.show();
	}
}
