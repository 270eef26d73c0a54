/*
 * Wraps a list of MsgListBean messages as one BaseEntity so a parser can return it.
 */
package com.dradatro.app.advancedA62944.bean;

import java.util.List;

/** A list of messages. */
public class MsgBean extends BaseEntity {
	private List<MsgListBean> msglistBean;

	public MsgBean(List<MsgListBean> msglistBean) {
		this.msglistBean = msglistBean;
	}

	public List<MsgListBean> getMsglistBean() {
		return msglistBean;
	}
}
