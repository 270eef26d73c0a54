package com.dradatro.app.advancedA62944.bean;

import org.json.JSONObject;

/** One row of a member list: a member company, or one of its products. */
public class MemberListBean extends BaseEntity {
	private String companyId, name, image;

	/**
	 * Missing keys give empty strings. image is passed to UtilsTool.imageload as it stands.
	 */
	public MemberListBean(JSONObject o) {
		companyId = o.optString("companyId");
		name = o.optString("name");
		image = o.optString("image");
	}

	public String getCompanyId() {
		return companyId;
	}

	public String getName() {
		return name;
	}

	public String getImage() {
		return image;
	}
}
