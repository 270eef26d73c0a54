/*
 * Module page whose title comes from the menu entry at position.
 */
package com.dradatro.app.advancedA62944.fragment;

public class ImageFragment extends ModuleFragment {

	public ImageFragment(String type, int page, int position) {
		super(position);
	}
}
