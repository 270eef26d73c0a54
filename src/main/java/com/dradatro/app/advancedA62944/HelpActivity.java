/*
 * Steps through drawables named img plus a counter by looking each name up at run time, so the
 * guide's length is set by which img resources exist rather than by code.
 */
package com.dradatro.app.advancedA62944;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

/** The first-run guide: drawables img1, img2, … in turn, a tap for the next; then UpDateActivity. */
public class HelpActivity extends Activity {
	private ImageView imageView;
	/**
	 * Number of the image now on screen; each tap asks for page + 1.
	 */
	private int page;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageView = new ImageView(this);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPage(page + 1);
			}
		});
		setContentView(imageView);
		showPage(1);
	}

	private void showPage(int n) {
		int id = getResources().getIdentifier("img" + n, "drawable", getPackageName());
		// getIdentifier gives 0 when no drawable has that name, which ends the guide. With img1 to
		// img3 present, the tap on page 3 asks for img4, gets 0, starts UpDateActivity and
		// finishes; page is left unchanged.
		if (id == 0) {
			startActivity(new Intent(this, UpDateActivity.class));
			finish();
			return;
		}
		page = n;
		imageView.setImageResource(id);
	}
}
