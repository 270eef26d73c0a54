/*
 * Module page named after the menu entry at the given position.
 */
package com.dradatro.app.advancedA62944.fragment;

public class MainFragment extends ModuleFragment {

	public MainFragment(int position) {
		super(position);
	}
}
