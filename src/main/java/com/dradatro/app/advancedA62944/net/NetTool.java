/*
 * Runs one HTTP GET per call on a new thread. netWork builds the address from string server_url
 * plus the parser's path. get reads the whole body as UTF-8, and the parser turns it into a bean.
 * A Handler on the main looper hands that bean, or null after any exception, to the callback.
 * Every exception is logged with its URL.
 */
package com.dradatro.app.advancedA62944.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dradatro.app.advancedA62944.R;
import com.dradatro.app.advancedA62944.bean.BaseEntity;
import com.dradatro.app.advancedA62944.parser.BaseParser;
import com.dradatro.app.advancedA62944.view.MyProgressDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetTool {

	/**
	 * Shows the dialog when given, fetches the parser's URL off the main thread and calls back on
	 * the main thread with the parsed bean, or with null. The callers close the dialog.
	 */
	public static void netWork(final NetTaskResultInterface callback, final BaseParser parser,
			MyProgressDialog dialog, Context context) {
		if (dialog != null) {
			dialog.showProgressDialog();
		}
		final String url = context.getString(R.string.server_url) + parser.getUrl();
		// Bound to the main looper whatever thread calls netWork, so the callback always runs on
		// the main thread.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				BaseEntity result = null;
				try {
					result = parser.parse(get(url));
				} catch (Exception e) {
					Log.w("NetTool", url, e);
				}
				final BaseEntity bean = result;
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.netTaskResultInterface(bean);
					}
				});
			}
		}).start();
	}

	private static String get(String url) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// Ten-second connect and read limits turn a stalled server into an exception, and so into
		// a null result.
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		try {
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			// Decoded as UTF-8 whatever charset the response declares.
			return out.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
