/*
 * Base for simple screens: a constructor stores the title and layout, defaulting to title_page,
 * and onCreate loads that layout, shows the title in conn_tv_title, hides img_right and makes
 * img_left a back button that finishes the screen. The layout must contain those three views;
 * page_text is null when it has no page_text view.
 */
package com.dradatro.app.advancedA62944;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/** A screen with its own title bar: its name and a back button; by default over a line of text. */
public class TitlePageActivity extends Activity {
	private String title;
	private int layout;
	protected TextView page_text;

	public TitlePageActivity(String title) {
		this(title, R.layout.title_page);
	}

	public TitlePageActivity(String title, int layout) {
		this.title = title;
		this.layout = layout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout);
		((TextView) findViewById(R.id.conn_tv_title)).setText(title);
		// INVISIBLE rather than GONE, so the hidden button still takes its place in the bar.
		findViewById(R.id.img_right).setVisibility(View.INVISIBLE);
		Button imgLeft = (Button) findViewById(R.id.img_left);
		imgLeft.setBackgroundResource(R.drawable.icon_64_6);
		imgLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		page_text = (TextView) findViewById(R.id.page_text);
	}
}
