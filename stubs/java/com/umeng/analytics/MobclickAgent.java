package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng's analytics SDK, which no registry serves with these members: an analytics
 * service is not rebuilt, so these calls record nothing.
 */
public class MobclickAgent {

	public static void updateOnlineConfig(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}
}
