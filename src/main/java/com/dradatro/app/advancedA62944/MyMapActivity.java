package com.dradatro.app.advancedA62944;

import android.os.Bundle;

import com.dradatro.app.advancedA62944.tool.Info;

/**
 * Stand-in for the map: no map SDK can be had, so the company in Info.companyName is shown with its
 * coordinates as text.
 */
public class MyMapActivity extends TitlePageActivity {

	public MyMapActivity() {
		super("地图");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The coordinates are shown exactly as they stand in Info, with no conversion or check.
		page_text.setText(Info.companyName + "\n纬度: " + Info.memberDetailLat + "\n经度: " + Info.memberDetailLng);
	}
}
