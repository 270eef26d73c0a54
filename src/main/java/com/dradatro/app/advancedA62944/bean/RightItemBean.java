package com.dradatro.app.advancedA62944.bean;

import org.json.JSONObject;

/** One row of the right panel; the icon is a file name under assets/images/. */
public class RightItemBean extends BaseEntity {
	private String flag, menu, icon;

	/**
	 * Missing keys give empty strings, so an absent icon yields an empty file name.
	 */
	public RightItemBean(JSONObject o) {
		flag = o.optString("flag");
		menu = o.optString("menu");
		icon = o.optString("icon");
	}

	public String getFlag() {
		return flag;
	}

	public String getMenu() {
		return menu;
	}

	public String getIcon() {
		return icon;
	}
}
