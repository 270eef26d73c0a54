package com.dradatro.app.advancedA62944;

import android.os.Bundle;

import com.dradatro.app.advancedA62944.tool.Info;

/** Sets a new password on the server for the phone number in Info.UserName. */
public class ForgetPasswordActivity extends RegisterAcitivity {

	/**
	 * The registration form, sent with the "password" action.
	 */
	public ForgetPasswordActivity() {
		super("找回密码", "password");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The number comes from Info.UserName and cannot be edited; only the password is typed.
		et_phone.setText(Info.UserName);
		et_phone.setEnabled(false);
	}
}
