/*
 * Module page titled from the menu entry at its position.
 */
package com.dradatro.app.advancedA62944.fragment;

public class ProductFragment extends ModuleFragment {

	public ProductFragment(String type, int page, int position) {
		super(position);
	}
}
