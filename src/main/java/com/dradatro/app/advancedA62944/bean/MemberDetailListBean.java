/*
 * Pairs one company's details with its banner images, kept in the order the list was given; each
 * banner holds only an image string.
 */
package com.dradatro.app.advancedA62944.bean;

import java.util.List;

/** A member company's details and banners. */
public class MemberDetailListBean extends BaseEntity {
	private MemberDetailBean bean;
	private List<MemberDeailBannerBean> list;

	public MemberDetailListBean(MemberDetailBean bean, List<MemberDeailBannerBean> list) {
		this.bean = bean;
		this.list = list;
	}

	public MemberDetailBean getBean() {
		return bean;
	}

	public List<MemberDeailBannerBean> getList() {
		return list;
	}
}
