/*
 * Base page for every module: inflates layout module, takes its title and bar colour from the menu
 * in Info.mLeftAppInfoList, and wires the bar's left and right buttons to open SlidingActivity's
 * left and right drawers. Both the global menu and SlidingActivity's static drawer fields are
 * read, so a page can only be shown after UpDateActivity has stored the menu and SlidingActivity
 * has set up its drawers.
 */
package com.dradatro.app.advancedA62944.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dradatro.app.advancedA62944.R;
import com.dradatro.app.advancedA62944.SlidingActivity;
import com.dradatro.app.advancedA62944.tool.Info;
import com.dradatro.app.advancedA62944.tool.UtilsTool;

/**
 * A module's page: the title bar with the module's menu name (the app's name without a position);
 * its left button opens the left drawer, its right one the right drawer.
 */
public class ModuleFragment extends Fragment {
	/**
	 * Index into the menu list; -1 means no entry.
	 */
	protected int position;

	public ModuleFragment() {
		this(-1);
	}

	public ModuleFragment(int position) {
		this.position = position;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.module, container, false);
		TextView title = (TextView) view.findViewById(R.id.conn_tv_title);
		// Position 2 takes the third entry's menuName; a position past the end of the list throws
		// IndexOutOfBoundsException.
		title.setText(position < 0 ? getString(R.string.app_name)
				: Info.mLeftAppInfoList.getList().get(position).getMenuName());
		view.findViewById(R.id.title_bar).setBackgroundColor(
				UtilsTool.change2RGB(Info.mLeftAppInfoList.getColorBean().getMod_top_bg()));
		Button left = (Button) view.findViewById(R.id.img_left);
		left.setText("菜单");
		left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SlidingActivity.mDrawerLayout.openDrawer(SlidingActivity.fl_left_frame);
			}
		});
		view.findViewById(R.id.img_right).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SlidingActivity.mDrawerLayout.openDrawer(SlidingActivity.fl_right_frame);
			}
		});
		return view;
	}
}
