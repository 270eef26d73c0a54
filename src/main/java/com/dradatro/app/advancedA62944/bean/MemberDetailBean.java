/*
 * Reads nine text fields of a member company from a JSON object with optString, so absent keys
 * become empty strings instead of throwing. Coordinates stay strings, so a caller that needs
 * numbers must parse lat and lng and handle empty or malformed values itself.
 */
package com.dradatro.app.advancedA62944.bean;

import org.json.JSONObject;

/** A member company's details. */
public class MemberDetailBean extends BaseEntity {
	private String name, province, city, address, mobile, webSite, description, lat, lng;

	public MemberDetailBean(JSONObject o) {
		name = o.optString("name");
		province = o.optString("province");
		city = o.optString("city");
		address = o.optString("address");
		mobile = o.optString("mobile");
		webSite = o.optString("webSite");
		description = o.optString("description");
		lat = o.optString("lat");
		lng = o.optString("lng");
	}

	public String getName() {
		return name;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getAddress() {
		return address;
	}

	public String getMobile() {
		return mobile;
	}

	public String getWebSite() {
		return webSite;
	}

	public String getDescription() {
		return description;
	}

	public String getLat() {
		return lat;
	}

	public String getLng() {
		return lng;
	}
}
