package com.dradatro.app.advancedA62944.tool;

import com.dradatro.app.advancedA62944.bean.LeftAppInfoList;

/** State shared between the screens. */
public class Info {
	/**
	 * These are static, so they outlive any one screen. The tests reset islogin before each run
	 * for this reason.
	 */
	public static boolean islogin;
	public static LeftAppInfoList mLeftAppInfoList;
	/** The phone number whose password is being reset. */
	public static String UserName;
	/** The screen width, set by UpDateActivity. */
	public static int widthPixels;
	/**
	 * Filled when a member's detail page loads; MemberTest reads all three after opening one.
	 */
	public static String memberDetailLat;
	public static String memberDetailLng;
	public static String companyName;
	/** The same value as the string resource app_id. */
	public static String app_id = "A62944";
	public static int shopping_position;
}
