/*
 * Module page without a menu position, so it carries the app's name.
 */
package com.dradatro.app.advancedA62944.fragment;

public class RssFragment extends ModuleFragment {

	public RssFragment() {
		super();
	}
}
