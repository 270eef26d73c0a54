/*
 * Holds a message's title, content and date as strings read with optString, so missing keys give
 * empty strings and the date is never parsed.
 */
package com.dradatro.app.advancedA62944.bean;

import org.json.JSONObject;

/** One message. */
public class MsgListBean extends BaseEntity {
	private String title, content, msgDate;

	public MsgListBean(JSONObject o) {
		title = o.optString("title");
		content = o.optString("content");
		msgDate = o.optString("msgDate");
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getMsgDate() {
		return msgDate;
	}
}
