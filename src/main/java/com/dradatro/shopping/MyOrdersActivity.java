/*
 * A title page screen titled 我的订单 (my orders); its behaviour comes from TitlePageActivity.
 */
package com.dradatro.shopping;

import com.dradatro.app.advancedA62944.TitlePageActivity;

public class MyOrdersActivity extends TitlePageActivity {

	public MyOrdersActivity() {
		super("我的订单");
	}
}
