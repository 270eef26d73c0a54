package com.dradatro.app.advancedA62944.view;

import android.app.ProgressDialog;
import android.content.Context;

/** A progress dialog with a message, shown by NetTool and closed by the screens. */
public class MyProgressDialog {
	private ProgressDialog dialog;

	public MyProgressDialog(Context context, String message) {
		dialog = new ProgressDialog(context);
		dialog.setMessage(message);
	}

	public void showProgressDialog() {
		dialog.show();
	}

	public void closeProgressDialog() {
		// Dismisses only a showing dialog, so a second close, or a close before show, does
		// nothing.
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
