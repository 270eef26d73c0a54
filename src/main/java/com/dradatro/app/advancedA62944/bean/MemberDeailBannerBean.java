package com.dradatro.app.advancedA62944.bean;

/** One banner image of a member company. */
public class MemberDeailBannerBean extends BaseEntity {
	private String image;

	/**
	 * image is kept exactly as given and is not checked.
	 */
	public MemberDeailBannerBean(String image) {
		this.image = image;
	}

	public String getImage() {
		return image;
	}
}
