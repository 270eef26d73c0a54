/*
 * Reads one entry of the menu's list array as three strings, with missing keys becoming empty.
 * LeftFragment shows menuName as a row, and ModuleFragment uses it as a page title.
 */
package com.dradatro.app.advancedA62944.bean;

import org.json.JSONObject;

/** One module of the left menu. */
public class LeftAppInfoBean extends BaseEntity {
	private String menuId, menuName, appId;

	public LeftAppInfoBean(JSONObject o) {
		menuId = o.optString("menuId");
		menuName = o.optString("menuName");
		appId = o.optString("appId");
	}

	public String getMenuId() {
		return menuId;
	}

	public String getMenuName() {
		return menuName;
	}

	public String getAppId() {
		return appId;
	}
}
