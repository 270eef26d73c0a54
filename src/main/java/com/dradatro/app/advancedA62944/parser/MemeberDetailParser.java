/*
 * Requests one company's page by id. It pairs the reply's bean object, read as a MemberDetailBean,
 * with a banner list built from the image field of each list entry.
 */
package com.dradatro.app.advancedA62944.parser;

import com.dradatro.app.advancedA62944.bean.BaseEntity;
import com.dradatro.app.advancedA62944.bean.MemberDeailBannerBean;
import com.dradatro.app.advancedA62944.bean.MemberDetailBean;
import com.dradatro.app.advancedA62944.bean.MemberDetailListBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A member company's details and banners. */
public class MemeberDetailParser extends BaseParser {
	private String companyId;

	public MemeberDetailParser(String companyId) {
		this.companyId = companyId;
	}

	@Override
	public String getUrl() {
		return "member?company_id=" + encode(companyId);
	}

	@Override
	public BaseEntity parse(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		JSONArray array = o.getJSONArray("list");
		List<MemberDeailBannerBean> list = new ArrayList<MemberDeailBannerBean>();
		for (int i = 0; i < array.length(); i++) {
			// Each entry must be an object holding an image string, otherwise getString throws and
			// the whole parse fails; an empty list gives no banners.
			list.add(new MemberDeailBannerBean(array.getJSONObject(i).getString("image")));
		}
		// bean is required here, unlike in LoginParser, so a reply missing it throws JSONException
		// even when the banners parsed.
		return new MemberDetailListBean(new MemberDetailBean(o.getJSONObject("bean")), list);
	}
}
