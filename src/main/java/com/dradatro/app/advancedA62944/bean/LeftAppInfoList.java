/*
 * Bundles everything LeftParser reads from one menu answer. UpDateActivity keeps it in
 * Info.mLeftAppInfoList for the rest of the app.
 */
package com.dradatro.app.advancedA62944.bean;

import java.util.List;

/** The app's menu: left modules, right panel rows, colours and ICP filing. */
public class LeftAppInfoList extends BaseEntity {
	/**
	 * In server order, so a left menu row position indexes straight into this list.
	 */
	private List<LeftAppInfoBean> list;
	private List<RightItemBean> right;
	private AppColorBean colorBean;
	private IcpBean icp;

	public LeftAppInfoList(List<LeftAppInfoBean> list, List<RightItemBean> right, AppColorBean colorBean,
			IcpBean icp) {
		this.list = list;
		this.right = right;
		this.colorBean = colorBean;
		this.icp = icp;
	}

	public List<LeftAppInfoBean> getList() {
		return list;
	}

	public List<RightItemBean> getRight() {
		return right;
	}

	public AppColorBean getColorBean() {
		return colorBean;
	}

	public IcpBean getIcp() {
		return icp;
	}
}
