/*
 * Requests path left with the URL-encoded app id and builds a LeftAppInfoList from the answer's
 * list, right, color and icp members. getJSONArray and getJSONObject throw when a key is missing
 * or has the wrong type, so any absent part fails the whole parse, and NetTool then reports null.
 */
package com.dradatro.app.advancedA62944.parser;

import com.dradatro.app.advancedA62944.bean.AppColorBean;
import com.dradatro.app.advancedA62944.bean.BaseEntity;
import com.dradatro.app.advancedA62944.bean.IcpBean;
import com.dradatro.app.advancedA62944.bean.LeftAppInfoBean;
import com.dradatro.app.advancedA62944.bean.LeftAppInfoList;
import com.dradatro.app.advancedA62944.bean.RightItemBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The app's menu. */
public class LeftParser extends BaseParser {
	private String appId;

	public LeftParser(String appId) {
		this.appId = appId;
	}

	@Override
	public String getUrl() {
		return "left?app_id=" + encode(appId);
	}

	@Override
	public BaseEntity parse(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		JSONArray left = o.getJSONArray("list");
		List<LeftAppInfoBean> list = new ArrayList<LeftAppInfoBean>();
		// Keeps server order, which LeftFragment's rows and ModuleFragment's positions rely on.
		for (int i = 0; i < left.length(); i++) {
			list.add(new LeftAppInfoBean(left.getJSONObject(i)));
		}
		JSONArray rightArray = o.getJSONArray("right");
		List<RightItemBean> right = new ArrayList<RightItemBean>();
		for (int i = 0; i < rightArray.length(); i++) {
			right.add(new RightItemBean(rightArray.getJSONObject(i)));
		}
		return new LeftAppInfoList(list, right, new AppColorBean(o.getJSONObject("color")),
				new IcpBean(o.getJSONObject("icp")));
	}
}
