/*
 * Module page named after its menu entry at the given position.
 */
package com.dradatro.app.advancedA62944.fragment;

public class Order_2Fragment extends ModuleFragment {

	public Order_2Fragment(int position) {
		super(position);
	}
}
