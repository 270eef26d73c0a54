package com.dradatro.app.advancedA62944.bean;

import java.util.List;

/** The rows of a member list. */
public class MemberListResult extends BaseEntity {
	private List<MemberListBean> list;

	/**
	 * The list is kept as given; MemBerListFragment's adapter reads it directly.
	 */
	public MemberListResult(List<MemberListBean> list) {
		this.list = list;
	}

	public List<MemberListBean> getList() {
		return list;
	}
}
