package com.dradatro.app.advancedA62944.fragment;

/** Switches the centre of the main screen to the module at a menu position. */
public interface IChangeFragment {
	/**
	 * position indexes the menu list, in the same order as LeftFragment's rows.
	 */
	void changeFragment(int position);
}
