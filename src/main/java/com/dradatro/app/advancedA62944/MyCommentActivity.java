/*
 * Screen titled 我的评论 that shows TitlePageActivity's default title page.
 */
package com.dradatro.app.advancedA62944;

public class MyCommentActivity extends TitlePageActivity {

	public MyCommentActivity() {
		super("我的评论");
	}
}
