/*
 * Screen titled 我的收藏 that shows TitlePageActivity's default title page.
 */
package com.dradatro.app.advancedA62944;

public class CollectActivity extends TitlePageActivity {

	public CollectActivity() {
		super("我的收藏");
	}
}
