/*
 * Module page whose title is the menu entry at position.
 */
package com.dradatro.app.advancedA62944.fragment;

public class OrderingFragment extends ModuleFragment {

	public OrderingFragment(String type, int page, int position) {
		super(position);
	}
}
