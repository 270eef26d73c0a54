/*
 * Holds seven colour strings from the menu's color object, each read with optString, so a missing
 * key becomes an empty string rather than an exception. ModuleFragment passes mod_top_bg to
 * UtilsTool.change2RGB for its title bar.
 */
package com.dradatro.app.advancedA62944.bean;

import org.json.JSONObject;

/** The app's colours, each a "[r,g,b]" string. */
public class AppColorBean extends BaseEntity {
	private String mod_top_bg, mod_class_bg, mod_class_text, mod_name, right_bg, right_text, right_line;

	/**
	 * Given the object under key color by LeftParser.
	 */
	public AppColorBean(JSONObject o) {
		mod_top_bg = o.optString("mod_top_bg");
		mod_class_bg = o.optString("mod_class_bg");
		mod_class_text = o.optString("mod_class_text");
		mod_name = o.optString("mod_name");
		right_bg = o.optString("right_bg");
		right_text = o.optString("right_text");
		right_line = o.optString("right_line");
	}

	public String getMod_top_bg() {
		return mod_top_bg;
	}

	public String getMod_class_bg() {
		return mod_class_bg;
	}

	public String getMod_class_text() {
		return mod_class_text;
	}

	public String getMod_name() {
		return mod_name;
	}

	public String getRight_bg() {
		return right_bg;
	}

	public String getRight_text() {
		return right_text;
	}

	public String getRight_line() {
		return right_line;
	}
}
