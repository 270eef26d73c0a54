package com.dradatro.app.advancedA62944.bean;

/** The server's answer to login, register and password: "1" on success, and its message. */
public class LoginListBean extends BaseEntity {
	private String ret, msg;
	private LoginBean bean;

	/**
	 * RegisterAcitivity reads only ret and msg, and compares ret with the string "1".
	 */
	public LoginListBean(String ret, String msg, LoginBean bean) {
		this.ret = ret;
		this.msg = msg;
		this.bean = bean;
	}

	public String getRet() {
		return ret;
	}

	public String getMsg() {
		return msg;
	}

	public LoginBean getBean() {
		return bean;
	}
}
