/*
 * Module page with no menu position, titled with the app's name.
 */
package com.dradatro.app.advancedA62944.fragment;

public class MiddleFragment extends ModuleFragment {

	public MiddleFragment() {
		super();
	}
}
