/*
 * A title page screen titled 搜索 (search), built by TitlePageActivity.
 */
package com.example.searchapp;

import com.dradatro.app.advancedA62944.TitlePageActivity;

public class MainActivity extends TitlePageActivity {

	public MainActivity() {
		super("搜索");
	}
}
