/*
 * Requests one module's member list and turns each entry of the reply's list array into a
 * MemberListBean inside a MemberListResult, keeping the server's order.
 */
package com.dradatro.app.advancedA62944.parser;

import com.dradatro.app.advancedA62944.bean.BaseEntity;
import com.dradatro.app.advancedA62944.bean.MemberListBean;
import com.dradatro.app.advancedA62944.bean.MemberListResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A module's member companies, or with a company id that member's products. */
public class MemberListParser extends BaseParser {
	private String appId, companyId;
	private int moudId;

	public MemberListParser(String appId, int moudId, String companyId) {
		this.appId = appId;
		this.moudId = moudId;
		this.companyId = companyId;
	}

	@Override
	public String getUrl() {
		// All three keys are always present; moudId is appended as a plain decimal number, and the
		// two strings go through encode.
		return "members?app_id=" + encode(appId) + "&moud_id=" + moudId + "&company_id=" + encode(companyId);
	}

	@Override
	public BaseEntity parse(String json) throws JSONException {
		// A reply without list throws JSONException; an empty array gives an empty result rather
		// than null.
		JSONArray array = new JSONObject(json).getJSONArray("list");
		List<MemberListBean> list = new ArrayList<MemberListBean>();
		for (int i = 0; i < array.length(); i++) {
			list.add(new MemberListBean(array.getJSONObject(i)));
		}
		return new MemberListResult(list);
	}
}
