/*
 * Holds a user's six profile fields, read from a JSON object with optString so a missing key
 * yields an empty string instead of an exception. It is carried inside LoginListBean next to the
 * server's ret and msg.
 */
package com.dradatro.app.advancedA62944.bean;

import org.json.JSONObject;

/** The logged-in user. */
public class LoginBean extends BaseEntity {
	private String memberId, groupId, group, mobile, userName, profile_image_url;

	public LoginBean(JSONObject o) {
		memberId = o.optString("memberId");
		groupId = o.optString("groupId");
		group = o.optString("group");
		mobile = o.optString("mobile");
		userName = o.optString("userName");
		profile_image_url = o.optString("profile_image_url");
	}

	public String getMemberId() {
		return memberId;
	}

	public String getGroupId() {
		return groupId;
	}

	public String getGroup() {
		return group;
	}

	public String getMobile() {
		return mobile;
	}

	public String getUserName() {
		return userName;
	}

	public String getProfile_image_url() {
		return profile_image_url;
	}
}
