/*
 * Splash screen: records the screen width, then fetches the menu with no progress dialog. On
 * success the menu is stored in Info.mLeftAppInfoList and SlidingActivity starts with the ICP
 * filing as extra icpinfo. On failure only a toast is shown. The splash finishes either way, so a
 * failed load closes it without retrying.
 */
package com.dradatro.app.advancedA62944;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.dradatro.app.advancedA62944.bean.BaseEntity;
import com.dradatro.app.advancedA62944.bean.LeftAppInfoList;
import com.dradatro.app.advancedA62944.net.NetTaskResultInterface;
import com.dradatro.app.advancedA62944.net.NetTool;
import com.dradatro.app.advancedA62944.parser.LeftParser;
import com.dradatro.app.advancedA62944.tool.Info;

/** Loads the app's menu, then opens the main screen with the menu's ICP filing. */
public class UpDateActivity extends Activity {

	public NetTaskResultInterface back = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity result) {
			if (result == null) {
				Toast.makeText(UpDateActivity.this, "菜单加载失败，请检查网络", Toast.LENGTH_SHORT).show();
			} else {
				// Stored globally before SlidingActivity starts, because module pages read their
				// titles and bar colour from it.
				Info.mLeftAppInfoList = (LeftAppInfoList) result;
				Intent intent = new Intent(UpDateActivity.this, SlidingActivity.class);
				intent.putExtra("icpinfo", Info.mLeftAppInfoList.getIcp());
				startActivity(intent);
			}
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading_splash);
		Info.widthPixels = getResources().getDisplayMetrics().widthPixels;
		NetTool.netWork(back, new LeftParser(getString(R.string.app_id)), null, this);
	}
}
