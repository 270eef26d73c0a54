package com.BeeFramework.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Stand-in for BeeFramework's time helper: a "yyyy-MM-dd HH:mm:ss" date shown as time ago. */
public class TimeUtil {
	private static final long MINUTE = 60 * 1000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

	public static String timeAgo(String date) {
		long time;
		try {
			time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date).getTime();
		} catch (ParseException e) {
			return date;
		}
		long ago = System.currentTimeMillis() - time;
		if (ago < MINUTE) {
			return "刚刚";
		} else if (ago < HOUR) {
			return ago / MINUTE + "分钟前";
		} else if (ago < DAY) {
			return ago / HOUR + "小时前";
		} else if (ago < 30 * DAY) {
			return ago / DAY + "天前";
		}
		return date.substring(0, 10);
	}
}
