/*
 * Module page titled by the menu entry at the given position.
 */
package com.dradatro.app.advancedA62944.fragment;

public class EducationFragment extends ModuleFragment {

	public EducationFragment(int position) {
		super(position);
	}
}
