/*
 * A title page screen titled 购物车 (shopping cart), built by TitlePageActivity.
 */
package com.dradatro.shopping;

import com.dradatro.app.advancedA62944.TitlePageActivity;

public class Shopping_Buy_Car extends TitlePageActivity {

	public Shopping_Buy_Car() {
		super("购物车");
	}
}
