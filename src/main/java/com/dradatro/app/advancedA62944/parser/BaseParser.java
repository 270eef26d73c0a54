package com.dradatro.app.advancedA62944.parser;

import com.dradatro.app.advancedA62944.bean.BaseEntity;

import org.json.JSONException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** A request to the app's server: its path and query, and how its JSON answer becomes a bean. */
public abstract class BaseParser {

	/** The path and query under the server's address (string server_url). */
	public abstract String getUrl();

	public abstract BaseEntity parse(String json) throws JSONException;

	/**
	 * A null value becomes an empty parameter; "a b&c" becomes "a+b%26c". Every Java platform
	 * supports UTF-8, so the catch is never reached.
	 */
	protected static String encode(String value) {
		try {
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
