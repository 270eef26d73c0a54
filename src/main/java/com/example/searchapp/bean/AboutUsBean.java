/*
 * Holds a name, mobile number and coordinates read from a JSON object. Each missing key reads as
 * an empty string through optString rather than null.
 */
package com.example.searchapp.bean;

import com.dradatro.app.advancedA62944.bean.BaseEntity;

import org.json.JSONObject;

/** The company behind the app. */
public class AboutUsBean extends BaseEntity {
	private String name, mobile, lat, lng;

	public AboutUsBean(JSONObject o) {
		name = o.optString("name");
		mobile = o.optString("mobile");
		lat = o.optString("lat");
		lng = o.optString("lng");
	}

	public String getName() {
		return name;
	}

	public String getMobile() {
		return mobile;
	}

	public String getLat() {
		return lat;
	}

	public String getLng() {
		return lng;
	}
}
