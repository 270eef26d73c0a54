/*
 * Module page named after the menu entry at its position.
 */
package com.dradatro.app.advancedA62944.fragment;

public class SiteSearch2Fragment extends ModuleFragment {

	public SiteSearch2Fragment(int position) {
		super(position);
	}
}
