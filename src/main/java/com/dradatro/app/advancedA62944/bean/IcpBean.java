/*
 * Reads the four filing fields of the menu's icp object with optString, so missing keys become
 * empty strings. UpDateActivity passes the whole bean on to SlidingActivity as extra icpinfo.
 */
package com.dradatro.app.advancedA62944.bean;

import org.json.JSONObject;

/** The app's ICP filing. */
public class IcpBean extends BaseEntity {
	private String ICP, orgName, applyDate, expireDate;

	public IcpBean(JSONObject o) {
		ICP = o.optString("ICP");
		orgName = o.optString("orgName");
		applyDate = o.optString("applyDate");
		expireDate = o.optString("expireDate");
	}

	public String getICP() {
		return ICP;
	}

	public String getOrgName() {
		return orgName;
	}

	public String getApplyDate() {
		return applyDate;
	}

	public String getExpireDate() {
		return expireDate;
	}
}
