package com.BeeFramework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Stand-in for BeeFramework's web image view: an ImageView that layouts can hold. */
public class WebImageView extends ImageView {

	public WebImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
