package com.dradatro.app.advancedA62944;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A small label drawn over a corner of its target view; hidden until show(). */
public class BadgeView extends TextView {
	/**
	 * Pass to setBadgePosition; until then the label sits in the frame's default corner.
	 */
	public static final int POSITION_TOP_RIGHT = Gravity.TOP | Gravity.RIGHT;

	/**
	 * The target must already have a parent. The frame takes over its index and layout params, so
	 * it keeps the target's place and size.
	 */
	public BadgeView(Context context, View target) {
		super(context);
		setBackgroundColor(Color.RED);
		setTextColor(Color.WHITE);
		setPadding(6, 0, 6, 0);
		setVisibility(View.GONE);
		// The target moves into a frame that takes its place, so the label can sit on top of it.
		ViewGroup parent = (ViewGroup) target.getParent();
		int index = parent.indexOfChild(target);
		ViewGroup.LayoutParams params = target.getLayoutParams();
		parent.removeView(target);
		FrameLayout frame = new FrameLayout(context);
		frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		parent.addView(frame, index, params);
	}

	/**
	 * Works only after the constructor, which gives this view FrameLayout params; other params
	 * would fail the cast.
	 */
	public void setBadgePosition(int position) {
		((FrameLayout.LayoutParams) getLayoutParams()).gravity = position;
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}
}
