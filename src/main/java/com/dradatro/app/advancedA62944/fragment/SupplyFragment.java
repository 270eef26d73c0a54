/*
 * Module page whose title comes from the menu entry at position.
 */
package com.dradatro.app.advancedA62944.fragment;

public class SupplyFragment extends ModuleFragment {

	public SupplyFragment(String type, int page, int position) {
		super(position);
	}
}
