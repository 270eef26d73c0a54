/*
 * Module page with no menu position, so it is titled with the app's name.
 */
package com.dradatro.app.advancedA62944.fragment;

public class AboutUsFragment extends ModuleFragment {

	public AboutUsFragment() {
		super();
	}
}
