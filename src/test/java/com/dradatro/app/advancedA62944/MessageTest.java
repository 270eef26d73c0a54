package com.dradatro.app.advancedA62944;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.app.advancedA62944.bean.RightItemBean;
import com.dradatro.app.advancedA62944.tool.Info;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Each test starts from a logged-in user M1 with the local server running.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
	private Context app;

	@Before
	public void loggedInUser() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// commit() writes synchronously, so the app sees the login as soon as it starts.
		prefs("person_info").edit().putBoolean("isLogin", true).putString("userId", "M1").commit();
		StartApp.startServer();
	}

	private SharedPreferences prefs(String name) {
		return app.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * Sets the latest and seen counts for all messages and for the group; the badges compare each
	 * pair.
	 */
	private void setCounts(int allLatest, int allSeen, int groupLatest, int groupSeen) {
		prefs("new_all_infonum").edit().putInt("new_all_info", allLatest).commit();
		prefs("info_record").edit().putInt("num_info", allSeen).commit();
		prefs("group_infonum").edit().putInt("group_num", groupLatest).commit();
		prefs("group_record").edit().putInt("group_num_info", groupSeen).commit();
	}

	/**
	 * Relies on the badge being child 1 of the tab's parent; a layout change there breaks every
	 * badge check.
	 */
	private static boolean badgeShown(Activity centre, int tab) {
		return ((ViewGroup) centre.findViewById(tab).getParent()).getChildAt(1).getVisibility() == View.VISIBLE;
	}

	/**
	 * Needs a dialog to have been shown already, or getLatestDialog() gives null.
	 */
	private void waitLoaded() throws InterruptedException {
		StartApp.waitFor(() -> ShadowDialog.getLatestDialog().isShowing() ? null : true);
	}

	@Test
	public void splashAndRightPanelStoreCountsAndMsgRowShowsNew() throws Exception {
		Robolectric.buildActivity(Loading_splashActivity.class).setup();
		// The default of -1 tells a count not yet stored from a stored one.
		StartApp.waitFor(() -> prefs("group_infonum").getInt("group_num", -1) == 1 ? true : null);
		SlidingActivity main = StartApp.launch(UpDateActivity.class, false);
		StartApp.waitFor(() -> prefs("new_all_infonum").getInt("new_all_info", -1) == 4 ? true : null);
		ListView rows = (ListView) main.findViewById(R.id.right_lv);
		List<RightItemBean> right = Info.mLeftAppInfoList.getRight();
		// Moves the third right-panel item to the front, so row 0 is the one that shows "New".
		right.add(0, right.remove(2));
		((BaseAdapter) rows.getAdapter()).notifyDataSetChanged();
		int[] changes = { 0 };
		// Registered after the notify above, so it counts only later changes; the 0 below shows
		// that getView does not notify.
		rows.getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				changes[0]++;
			}
		});
		TextView label = (TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.toast);
		assertEquals("New", label.getText().toString());
		assertEquals(View.VISIBLE, label.getVisibility());
		assertEquals(0, changes[0]);
		// Opens the right drawer and lets it settle, so the list has child rows to click.
		main.findViewById(R.id.img_right).performClick();
		MainScreenTest.settle(SlidingActivity.mDrawerLayout);
		assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.toast).getVisibility());
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		assertEquals(View.INVISIBLE, rows.getChildAt(0).findViewById(R.id.toast).getVisibility());
		assertEquals(MsgActivity.class, StartApp.next().getClass());
	}

	@Test
	public void loggedOutCentreOffersLoginOrCloses() throws Exception {
		StartApp.launch(UpDateActivity.class, false);
		// Set after launch, so the centre opens logged out whatever launch left.
		Info.islogin = false;
		Activity centre = Robolectric.buildActivity(MsgActivity.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请先登录", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(LoginActivity.class, StartApp.next().getClass());
		centre = Robolectric.buildActivity(MsgActivity.class).setup().get();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// centre is reassigned, so the lambda needs this unchanging copy.
		Activity closing = centre;
		StartApp.waitFor(() -> closing.isFinishing() ? true : null);
	}

	@Test
	public void badgesShowWhenLatestCountIsAboveCountSeen() throws Exception {
		StartApp.launch(UpDateActivity.class, false);
		Info.islogin = false;
		// Each case is all latest, all seen, group latest, group seen. The third case shows both
		// badges with latest below seen (3 < 5, 1 < 3).
		int[][] cases = { { 4, 2, 1, 1 }, { 4, 4, 1, 0 }, { 3, 5, 1, 3 } };
		String[] shown = { "true false", "false true", "true true" };
		for (int i = 0; i < cases.length; i++) {
			setCounts(cases[i][0], cases[i][1], cases[i][2], cases[i][3]);
			Activity centre = Robolectric.buildActivity(MsgActivity.class).setup().get();
			assertEquals(shown[i], badgeShown(centre, R.id.my_comment_tx1) + " " + badgeShown(centre, R.id.my_comment_tx2));
		}
	}

	@Test
	public void loggedInCentreListsMessagesAndRecordsEachTabsCount() throws Exception {
		StartApp.launch(UpDateActivity.class, false);
		Info.islogin = true;
		// Both tabs start with unseen messages; opening a tab stores its latest count as seen.
		setCounts(4, 0, 1, 0);
		ActivityController<MsgActivity> controller = Robolectric.buildActivity(MsgActivity.class).setup();
		MsgActivity centre = controller.get();
		waitLoaded();
		ListView list = (ListView) centre.findViewById(R.id.comment_list_view);
		List<String> texts = StartApp.texts(list);
		assertEquals("[欢迎使用, 欢迎使用企业黄页客户端]", texts.subList(0, 2).toString());
		assertEquals(12, texts.size());
		// The row shows a reworked date, not the raw timestamp.
		assertNotEquals("2026-11-01 09:00:00", texts.get(2));
		assertEquals(4, prefs("info_record").getInt("num_info", 0));

		centre.findViewById(R.id.my_comment_tx2).performClick();
		waitLoaded();
		assertEquals("金牌会员活动", StartApp.texts(list).get(0));
		assertEquals(3, StartApp.texts(list).size());
		assertEquals(1, prefs("group_record").getInt("group_num_info", 0));
		// With both tabs opened, neither badge stays shown.
		assertFalse(badgeShown(centre, R.id.my_comment_tx1) || badgeShown(centre, R.id.my_comment_tx2));

		// A pause and resume reloads the group tab and leaves the seen counts as they were.
		controller.pause().resume();
		waitLoaded();
		assertEquals(3, StartApp.texts(list).size());
		assertEquals(4, prefs("info_record").getInt("num_info", 0));
		assertEquals(1, prefs("group_record").getInt("group_num_info", 0));
	}
}
