package cn.smssdk;

import android.content.Context;

/** Stand-in for the SMS verification SDK, a service that is not rebuilt: initialising does nothing. */
public class SMSSDK {

	public static void initSDK(Context context, String appKey, String appSecret) {
	}
}
