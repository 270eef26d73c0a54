/*
 * Requests path about with the app id URL-encoded as app_id, and turns the whole JSON answer into
 * an AboutUsBean. Malformed JSON throws JSONException, which NetTool turns into a null result.
 */
package com.dradatro.app.advancedA62944.parser;

import com.dradatro.app.advancedA62944.bean.BaseEntity;
import com.example.searchapp.bean.AboutUsBean;

import org.json.JSONException;
import org.json.JSONObject;

/** The company behind the app. */
public class About_usParser extends BaseParser {
	private String appId;

	public About_usParser(String appId) {
		this.appId = appId;
	}

	@Override
	public String getUrl() {
		return "about?app_id=" + encode(appId);
	}

	@Override
	public BaseEntity parse(String json) throws JSONException {
		return new AboutUsBean(new JSONObject(json));
	}
}
