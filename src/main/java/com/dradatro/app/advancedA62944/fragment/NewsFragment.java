/*
 * Module page titled by the menu entry at position.
 */
package com.dradatro.app.advancedA62944.fragment;

public class NewsFragment extends ModuleFragment {

	public NewsFragment(String type, int page, int position) {
		super(position);
	}
}
