/*
 * Turns an account action and its three values into a request path, and turns the server's JSON
 * reply into a LoginListBean. The three-value constructor fixes the action to "login". The
 * four-value one lets register or password requests reuse the same path shape and reply parsing.
 */
package com.dradatro.app.advancedA62944.parser;

import com.dradatro.app.advancedA62944.bean.BaseEntity;
import com.dradatro.app.advancedA62944.bean.LoginBean;
import com.dradatro.app.advancedA62944.bean.LoginListBean;

import org.json.JSONException;
import org.json.JSONObject;

/** Login, and with another action register or password, for a phone number and password. */
public class LoginParser extends BaseParser {
	private String action, appId, name, password;

	public LoginParser(String appId, String name, String password) {
		this("login", appId, name, password);
	}

	public LoginParser(String action, String appId, String name, String password) {
		this.action = action;
		this.appId = appId;
		this.name = name;
		this.password = password;
	}

	@Override
	public String getUrl() {
		return action + "?app_id=" + encode(appId) + "&name=" + encode(name) + "&password=" + encode(password);
	}

	@Override
	public BaseEntity parse(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		JSONObject bean = o.optJSONObject("bean");
		// A reply without a bean object, such as a refused login, still yields ret and msg with a
		// null LoginBean; a missing ret throws JSONException.
		return new LoginListBean(o.getString("ret"), o.optString("msg"), bean == null ? null : new LoginBean(bean));
	}
}
