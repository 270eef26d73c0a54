/*
 * Phone and password form on layout register: the submit button runs local checks, then NetTool
 * sends a LoginParser request with this screen's action, app id, phone and password while the
 * progress dialog shows. The callback closes the dialog, toasts a network failure when the result
 * is null, otherwise toasts the server's message, and finishes the screen only when ret is "1".
 * Subclasses reuse the whole flow by passing their own title and action.
 */
package com.dradatro.app.advancedA62944;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dradatro.app.advancedA62944.bean.BaseEntity;
import com.dradatro.app.advancedA62944.bean.LoginListBean;
import com.dradatro.app.advancedA62944.net.NetTaskResultInterface;
import com.dradatro.app.advancedA62944.net.NetTool;
import com.dradatro.app.advancedA62944.parser.LoginParser;
import com.dradatro.app.advancedA62944.view.MyProgressDialog;

/** Registers a phone number and password on the server; closes on success. */
public class RegisterAcitivity extends TitlePageActivity {
	/**
	 * Request kind handed to LoginParser: "register" here, whatever a subclass passed otherwise.
	 */
	private String action;
	/**
	 * Protected so subclasses can prefill or lock the phone field after super.onCreate.
	 */
	protected EditText et_phone;
	private EditText et_password;
	private MyProgressDialog myProgressDialog;

	public NetTaskResultInterface back = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity result) {
			// Closed before anything else so the dialog NetTool showed goes away on every outcome,
			// failure included.
			myProgressDialog.closeProgressDialog();
			if (result == null) {
				Toast.makeText(RegisterAcitivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
				return;
			}
			// The cast assumes the parser returns a LoginListBean; the server's message is shown
			// whether or not the request succeeded.
			LoginListBean bean = (LoginListBean) result;
			Toast.makeText(RegisterAcitivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
			// Only ret "1" closes the screen; any other value keeps the form open for another try.
			if ("1".equals(bean.getRet())) {
				finish();
			}
		}
	};

	public RegisterAcitivity() {
		this("注册", "register");
	}

	/**
	 * Lets subclasses reuse the register layout and flow under another title and action.
	 */
	protected RegisterAcitivity(String title, String action) {
		super(title, R.layout.register);
		this.action = action;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before the button is wired, since both submit and the callback use it.
		myProgressDialog = new MyProgressDialog(this, getString(R.string.loading));
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_password = (EditText) findViewById(R.id.et_password);
		findViewById(R.id.bt_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
	}

	/** LoginActivity's checks, then the request. */
	private void submit() {
		String name = et_phone.getText().toString().trim();
		String password = et_password.getText().toString().trim();
		String error = null;
		// Checks stop at the first failure: phone "123" with an empty password reports only the
		// 11-digit rule.
		if (TextUtils.isEmpty(name)) {
			error = "用户名不能为空";
		} else if (!name.matches("[0-9]{11}")) {
			error = "用户名由11位手机号码组成";
		} else if (TextUtils.isEmpty(password)) {
			error = "密码不能为空";
		} else if (password.length() < 6) {
			error = "密码至少需要6位";
		}
		if (error != null) {
			Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
		} else {
			NetTool.netWork(back, new LoginParser(action, getString(R.string.app_id), name, password),
					myProgressDialog, this);
		}
	}
}
