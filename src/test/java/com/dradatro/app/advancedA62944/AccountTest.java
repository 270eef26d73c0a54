/*
 * Drives the account flows from the main screen through the login, register and reset screens,
 * checking toasts, stored preferences, the static login flag and the right panel. Each test starts
 * logged out at the main screen. openLogin taps the avatar and builds the started screen, and
 * submit fills two fields, presses a button and reports the toast or a closed screen. The expected
 * outcomes follow from the server's replies to the numbers and passwords used.
 */
package com.dradatro.app.advancedA62944;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.dradatro.app.advancedA62944.tool.Info;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * The main screen from launch, used for its preferences, drawables and views.
	 */
	private SlidingActivity main;

	@Before
	public void openMain() throws Exception {
		// Info.islogin is static, so it is cleared before launch to start every test logged out.
		Info.islogin = false;
		main = StartApp.launch(UpDateActivity.class, false);
	}

	/**
	 * Tapping the right panel's avatar while logged out starts the login screen, which next()
	 * builds and returns.
	 */
	private Activity openLogin() throws Exception {
		RightFragment.mine_img_top.performClick();
		return StartApp.next();
	}

	/** Fills the two fields, presses the button, and gives the toast that follows, or null when the screen closed. */
	private static String submit(Activity activity, int name, String phone, int password, String secret, int button)
			throws Exception {
		((EditText) activity.findViewById(name)).setText(phone);
		((EditText) activity.findViewById(password)).setText(secret);
		// Counting toasts before the click lets a repeated message, such as the same error twice,
		// still count as new.
		int toasts = ShadowToast.shownToastCount();
		activity.findViewById(button).performClick();
		// Waits for a new toast or the screen finishing; when both happen the toast is returned,
		// since the line below checks the count first.
		StartApp.waitFor(() -> ShadowToast.shownToastCount() > toasts || activity.isFinishing() ? true : null);
		return ShadowToast.shownToastCount() > toasts ? ShadowToast.getTextOfLatestToast() : null;
	}

	private String login(String phone, String secret) throws Exception {
		return submit(openLogin(), R.id.et_login_name, phone, R.id.et_login_password, secret, R.id.bt_login);
	}

	@Test
	public void loginChecksInputThenStoresUserAndShowsHimInRightPanel() throws Exception {
		// Each check hits a different rule in turn: empty name, a ten-digit number, empty
		// password, five characters, then a well-formed pair the server refuses.
		assertEquals("用户名不能为空", login("", "123456"));
		assertEquals("用户名由11位手机号码组成", login("1380000000", "123456"));
		assertEquals("密码不能为空", login("13800000001", ""));
		assertEquals("密码至少需要6位", login("13800000001", "12345"));
		assertEquals("用户名或密码错误", login("13800000001", "1234567"));
		assertFalse(Info.islogin);

		// Drawables are compared by constant state, since each getDrawable call returns a new
		// object for the same resource.
		Drawable.ConstantState noAvatar = main.getDrawable(R.drawable.profile_no_avarta_icon).getConstantState();
		assertEquals(noAvatar, RightFragment.mine_img_top.getDrawable().getConstantState());
		// null means the login screen closed without a toast, which is the success path.
		assertNull(login("13800000001", "123456"));
		assertTrue(Info.islogin);
		SharedPreferences person = main.getSharedPreferences("person_info", Context.MODE_PRIVATE);
		// Joins the seven stored values into one string so a single assertion shows which differs:
		// name, password, flag, user id, group id, mobile, group.
		assertEquals("13800000001/123456/true/M1/G1/13800000001/金牌会员", person.getString("name", "") + "/"
				+ person.getString("password", "") + "/" + person.getBoolean("isLogin", false) + "/"
				+ person.getString("userId", "") + "/" + person.getString("groupId", "") + "/"
				+ person.getString("mobile", "") + "/" + person.getString("group", ""));
		assertTrue(person.getString("profile_image_url", "").endsWith("/images/avatar-M1.png"));
		assertEquals("用户名:张三", RightFragment.mine_tv_ph.getText().toString());
		// The avatar loads asynchronously, so the test waits until the shown drawable is no longer
		// the placeholder.
		StartApp.waitFor(() -> {
			Drawable shown = RightFragment.mine_img_top.getDrawable();
			return shown != null && shown.getConstantState() != noAvatar ? true : null;
		});

		// Logging out goes through the settings button and its confirm dialog; the flag clears
		// once the looper runs the positive button's work.
		main.findViewById(R.id.imageView_setting).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		StartApp.waitFor(() -> Info.islogin ? null : true);
		assertEquals("登录账号/注册", RightFragment.mine_tv_ph.getText().toString());
		assertEquals(noAvatar, RightFragment.mine_img_top.getDrawable().getConstantState());
	}

	@Test
	public void registeredNumberCanLogInOnce() throws Exception {
		Activity login = openLogin();
		login.findViewById(R.id.login_bt_register).performClick();
		Activity register = StartApp.next();
		// abc is below the six-character minimum, so the first submit reports the length rule and
		// the screen stays open.
		assertEquals("密码至少需要6位", submit(register, R.id.et_phone, "13900000009", R.id.et_password, "abc",
				R.id.bt_submit));
		assertEquals("注册成功", submit(register, R.id.et_phone, "13900000009", R.id.et_password, "abcdef",
				R.id.bt_submit));
		assertTrue(register.isFinishing());
		// The first register screen has finished, so a new one is built directly to try the same
		// number again.
		register = Robolectric.buildActivity(RegisterAcitivity.class).setup().get();
		assertEquals("该手机号已注册", submit(register, R.id.et_phone, "13900000009", R.id.et_password, "abcdef",
				R.id.bt_submit));
		assertNull(login("13900000009", "abcdef"));
		assertTrue(Info.islogin);
	}

	@Test
	public void forgottenPasswordIsReplaced() throws Exception {
		Activity login = openLogin();
		((EditText) login.findViewById(R.id.et_login_name)).setText("1380000000");
		login.findViewById(R.id.tv_forget_password).performClick();
		assertEquals("用户名由11位手机号码组成", ShadowToast.getTextOfLatestToast());
		((EditText) login.findViewById(R.id.et_login_name)).setText("13800000002");
		login.findViewById(R.id.tv_forget_password).performClick();
		Activity reset = StartApp.next();
		assertEquals(ForgetPasswordActivity.class, reset.getClass());
		assertEquals("密码修改成功", submit(reset, R.id.et_phone, "13800000002", R.id.et_password, "newpass1",
				R.id.bt_submit));
		// After the reset only the new password logs in.
		assertEquals("用户名或密码错误", login("13800000002", "654321"));
		assertNull(login("13800000002", "newpass1"));
	}

	@Test
	public void rightPanelRowsOpenTheirScreens() throws Exception {
		ListView rows = (ListView) main.findViewById(R.id.right_lv);
		assertEquals("[我的收藏, 我的评论, 消息中心, 我的订单, 购物车]", StartApp.texts(rows).toString());
		assertNotNull(((ImageView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.img)).getDrawable());
		// Expected texts per row in row order; the third row opens MsgActivity, whose contents are
		// not compared, hence null.
		String[] screens = { "[返回, 我的收藏, 暂无记录]", "[返回, 我的评论, 暂无记录]", null, "[返回, 我的订单, 暂无记录]",
				"[返回, 购物车, 暂无记录]" };
		// Opens the right drawer and lets its animation finish so the rows are laid out and
		// getChildAt finds them.
		main.findViewById(R.id.img_right).performClick();
		MainScreenTest.settle(SlidingActivity.mDrawerLayout);
		for (int i = 0; i < screens.length; i++) {
			rows.performItemClick(rows.getChildAt(i), i, i);
			Activity screen = StartApp.next();
			if (screens[i] == null) {
				assertEquals(MsgActivity.class, screen.getClass());
				continue;
			}
			assertEquals(screens[i], StartApp.texts(screen).toString());
			// Each plain screen's back image finishes it before the next row is tapped.
			screen.findViewById(R.id.img_left).performClick();
			assertTrue(screen.isFinishing());
		}
	}
}
