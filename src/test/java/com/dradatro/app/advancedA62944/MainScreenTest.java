/*
 * Checks the main screen reached from UpDateActivity. It covers menu taps that swap the centre
 * fragment, the title bar opening either drawer, the back key, the ICP bar, the phone and map
 * rows, and automatic login from stored credentials. settle and nextStarted are shared with the
 * other tests. centre idles the looper before reading the fragment, so pending transactions count.
 */
package com.dradatro.app.advancedA62944;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.app.advancedA62944.bean.LeftAppInfoBean;
import com.dradatro.app.advancedA62944.fragment.*;
import com.dradatro.app.advancedA62944.tool.Info;
import com.dradatro.shopping.ShoppingFragment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	/**
	 * Expected fragment class for each menu position, by index; null marks the row that starts the
	 * search activity instead. ShoppingFragment appears at positions 7 and 9.
	 */
	private static final Class<?>[] PAGES = { MainFragment.class, NewsFragment.class, MemBerFragment.class,
			SupplyFragment.class, ProductFragment.class, SingleFragment.class, ImageFragment.class,
			ShoppingFragment.class, Order_2Fragment.class, ShoppingFragment.class, OrderingFragment.class,
			EducationFragment.class, LotteryFragment.class, null, SiteSearch2Fragment.class, AboutUsFragment.class,
			RssFragment.class };
	private SlidingActivity main;
	private ListView menu;

	@Before
	public void openMain() throws Exception {
		Info.islogin = false;
		main = StartApp.launch(UpDateActivity.class, false);
		menu = StartApp.find(main.findViewById(R.id.left_frame), ListView.class);
	}

	/**
	 * Sixty 16 ms frames advance the clock by 960 ms, and computeScroll after each steps the
	 * drawer's scroller, so an open or close animation ends.
	 */
	static void settle(DrawerLayout drawer) {
		for (int i = 0; i < 60; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			drawer.computeScroll();
		}
	}

	static Intent nextStarted() throws InterruptedException {
		return StartApp.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/**
	 * Idling first runs pending fragment transactions, so the lookup sees the latest replace.
	 */
	private Fragment centre() {
		shadowOf(Looper.getMainLooper()).idle();
		return main.getSupportFragmentManager().findFragmentById(R.id.center_frame);
	}

	private void tap(int position) {
		// No row view is passed; the listener gets only the position and id.
		menu.performItemClick(null, position, position);
	}

	@Test
	public void menuTapsSwitchModulesAndDrawersOpenFromTitleBar() throws Exception {
		// MD009 must not appear among the menu rows; the same id is appended later to check the
		// empty-module path.
		for (int i = 0; i < menu.getCount(); i++) {
			assertFalse("MD009".equals(SlidingActivity.list.getList().get(i).getMenuId()));
		}
		for (int position = 0; position < PAGES.length; position++) {
			tap(position);
			if (PAGES[position] == null) {
				assertEquals("com.example.searchapp.MainActivity", nextStarted().getComponent().getClassName());
				continue;
			}
			Fragment page = centre();
			assertEquals(PAGES[position], page.getClass());
			// Each page's title matches its menu label, except the about and RSS pages, which both
			// show 企业黄页.
			assertEquals(page instanceof AboutUsFragment || page instanceof RssFragment ? "企业黄页"
					: menu.getItemAtPosition(position),
					((TextView) page.getView().findViewById(R.id.conn_tv_title)).getText().toString());
		}
		// The last page from the loop is showing; its left title image opens the left drawer, and
		// a menu tap closes it again.
		View title = centre().getView();
		title.findViewById(R.id.img_left).performClick();
		settle(SlidingActivity.mDrawerLayout);
		assertTrue(SlidingActivity.mDrawerLayout.isDrawerOpen(SlidingActivity.fl_left_frame));
		tap(1);
		settle(SlidingActivity.mDrawerLayout);
		assertFalse(SlidingActivity.mDrawerLayout.isDrawerOpen(SlidingActivity.fl_left_frame));
		assertTrue(centre() instanceof NewsFragment);
		centre().getView().findViewById(R.id.img_right).performClick();
		settle(SlidingActivity.mDrawerLayout);
		assertTrue(SlidingActivity.mDrawerLayout.isDrawerOpen(SlidingActivity.fl_right_frame));

		// Two beans holding only a menuId, MD009 and an unknown id, are appended and opened; both
		// toast 模块为空 and leave the earlier NewsFragment in place.
		for (String id : new String[] { "MD009", "MD099" }) {
			SlidingActivity.list.getList().add(new LeftAppInfoBean(new JSONObject().put("menuId", id)));
			main.changeFragment(SlidingActivity.list.getList().size() - 1);
			assertEquals("模块为空", ShadowToast.getTextOfLatestToast());
			assertTrue(centre() instanceof NewsFragment);
		}
	}

	@Test
	public void positionExtraPicksFirstModule() throws Exception {
		// A position extra of 2 makes a new main screen open the member module first; icpinfo is
		// passed as the launch flow passes it.
		Intent intent = new Intent().putExtra("position", 2).putExtra("icpinfo", Info.mLeftAppInfoList.getIcp());
		main = Robolectric.buildActivity(SlidingActivity.class, intent).setup().get();
		assertTrue(StartApp.waitFor(() -> centre() instanceof MemBerFragment ? true : null));
	}

	@Test
	public void backReturnsToMainPageThenTwoPressesExit() throws Exception {
		TextView icp = (TextView) main.findViewById(R.id.tv_icp);
		tap(1);
		// The ICP bar hides on any page but the main one; back on another page returns to
		// MainFragment and shows the bar again.
		assertEquals(View.GONE, icp.getVisibility());
		main.onBackPressed();
		assertTrue(centre() instanceof MainFragment);
		assertEquals(View.VISIBLE, icp.getVisibility());
		// On the main page a first back key only warns, and a second one finishes the activity.
		pressBack();
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		pressBack();
		assertTrue(main.isFinishing());
	}

	private void pressBack() {
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void icpBarOpensFilingDetails() throws Exception {
		TextView icp = (TextView) main.findViewById(R.id.tv_icp);
		// The bar text comes from the app info loaded at launch.
		assertEquals("京ICP备12345678号", icp.getText().toString());
		icp.performClick();
		ShowIcpActivity details = (ShowIcpActivity) StartApp.next();
		assertEquals("[京ICP备12345678, 首页, 示例科技有限公司, 2024-01-15, 2027-01-15, 移动互联网服务管理中心]",
				StartApp.texts(details).toString());
	}

	@Test
	public void callTelDialsCompanyNumberAsGivenAndCancelOnlyCloses() throws Exception {
		// Row 17 asks before dialling; cancel closes the dialog and starts nothing, and positive
		// starts ACTION_DIAL.
		tap(17);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		tap(17);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent dial = nextStarted();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The number reaches tel: unchanged, unlike on the member page, which strips dashes.
		assertEquals("tel:0105551234", dial.getDataString());
	}

	@Test
	public void myMapShowsCompanyAndCoordinates() throws Exception {
		// Row 18 opens the map screen with the company name and the two coordinates loaded at
		// launch.
		tap(18);
		MyMapActivity map = (MyMapActivity) StartApp.next();
		assertEquals("[返回, 地图, 示例科技有限公司\n纬度: 39.9042\n经度: 116.4074]", StartApp.texts(map).toString());
	}

	@Test
	public void storedAccountLogsInWithoutTap() throws Exception {
		// A stored name and password make a fresh main screen start LoginActivity with auto set;
		// building that screen logs in without any tap.
		main.getSharedPreferences("person_info", Context.MODE_PRIVATE).edit().putString("name", "13800000001")
				.putString("password", "123456").commit();
		main = Robolectric.buildActivity(SlidingActivity.class, main.getIntent()).setup().get();
		Intent login = nextStarted();
		assertTrue(login.getBooleanExtra("auto", false));
		Robolectric.buildActivity(LoginActivity.class, login).setup();
		StartApp.waitFor(() -> Info.islogin ? true : null);
		assertEquals("用户名:张三", RightFragment.mine_tv_ph.getText().toString());
	}
}
