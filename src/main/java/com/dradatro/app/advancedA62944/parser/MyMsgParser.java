/*
 * Requests a user's messages and wraps one MsgListBean for each entry of the reply's list array in
 * a MsgBean, keeping the server's order.
 */
package com.dradatro.app.advancedA62944.parser;

import com.dradatro.app.advancedA62944.bean.BaseEntity;
import com.dradatro.app.advancedA62944.bean.MsgBean;
import com.dradatro.app.advancedA62944.bean.MsgListBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Messages: num "0" all of the app's, "1" those for the user's group. */
public class MyMsgParser extends BaseParser {
	private String appId, userId, num;

	public MyMsgParser(String appId, String userId, String num) {
		this.appId = appId;
		this.userId = userId;
		this.num = num;
	}

	@Override
	public String getUrl() {
		// The num value is sent under the type key.
		return "msg?app_id=" + encode(appId) + "&user_id=" + encode(userId) + "&type=" + encode(num);
	}

	@Override
	public BaseEntity parse(String json) throws JSONException {
		// A missing list throws JSONException; an empty one gives an empty list.
		JSONArray array = new JSONObject(json).getJSONArray("list");
		List<MsgListBean> list = new ArrayList<MsgListBean>();
		for (int i = 0; i < array.length(); i++) {
			list.add(new MsgListBean(array.getJSONObject(i)));
		}
		return new MsgBean(list);
	}
}
