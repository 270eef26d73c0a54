/*
 * A module page built by ModuleFragment from its position alone.
 */
package com.dradatro.shopping;

import com.dradatro.app.advancedA62944.fragment.ModuleFragment;

public class ShoppingFragment extends ModuleFragment {

	public ShoppingFragment(String type, int page, int position) {
		super(position);
	}
}
