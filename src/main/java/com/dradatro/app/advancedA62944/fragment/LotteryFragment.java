/*
 * Module page titled by the menu entry at its position.
 */
package com.dradatro.app.advancedA62944.fragment;

public class LotteryFragment extends ModuleFragment {

	public LotteryFragment(int position) {
		super(position);
	}
}
