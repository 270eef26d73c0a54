/*
 * Module page titled by the menu entry at the given position.
 */
package com.dradatro.app.advancedA62944.fragment;

public class SingleFragment extends ModuleFragment {

	public SingleFragment(int position) {
		super(position);
	}
}
