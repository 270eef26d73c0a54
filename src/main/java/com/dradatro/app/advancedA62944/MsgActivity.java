/*
 * Message center with two tabs: all messages (num "0") and group messages (num "1"). On every
 * onResume it reloads the tab named by num through NetTool when the static login flag is set, and
 * otherwise offers a login dialog. Both replies fill one shared comments list and ListAdapter, and
 * each saves the list size in its own preferences file as a baseline. initMainView compares stored
 * latest counts against those baselines to decide whether each tab button shows a "New" badge.
 * isLogin must run before any load because it is what assigns sp.
 */
package com.dradatro.app.advancedA62944;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.BeeFramework.Utils.TimeUtil;
import com.dradatro.app.advancedA62944.bean.AppColorBean;
import com.dradatro.app.advancedA62944.bean.BaseEntity;
import com.dradatro.app.advancedA62944.bean.LeftAppInfoList;
import com.dradatro.app.advancedA62944.bean.MsgBean;
import com.dradatro.app.advancedA62944.bean.MsgListBean;
import com.dradatro.app.advancedA62944.net.NetTaskResultInterface;
import com.dradatro.app.advancedA62944.net.NetTool;
import com.dradatro.app.advancedA62944.parser.MyMsgParser;
import com.dradatro.app.advancedA62944.tool.Info;
import com.dradatro.app.advancedA62944.tool.UtilsTool;
import com.dradatro.app.advancedA62944.view.MyProgressDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MsgActivity extends Activity {

	/**
	 * Assigned inside isLogin, so it is only valid once that has run; onResume calls isLogin
	 * before either load method.
	 */
	private SharedPreferences sp;
	private SharedPreferences sp_info_record;
	private SharedPreferences sp_group_record;
	private SharedPreferences sp_group_infonum;
	private SharedPreferences sp_new_all_infonum;

	private TextView titletv;

	/**
	 * Group and all differences are derived in initMainView from the stored latest count minus the
	 * baseline.
	 */
	private int minus_group_num;
	private int minus_all_num;
	/**
	 * True when the stored group count exceeds the group baseline; this decides whether the group
	 * badge shows.
	 */
	private boolean isBig;
	private boolean isAllBig;
	/**
	 * Remembers the tab last chosen so onResume reloads the same one; starts on the all tab.
	 */
	private String num = "0";
	private int last_num;
	private int record_num;
	private int new_all_num;
	private int new_all_his_num;

	private AppColorBean mAppColorBean;

	private Button msgall;
	private Button msgperson;

	private BadgeView badgeView;

	private BadgeView bv_all;

	private BadgeView bv_group;

	private MyProgressDialog myProgressDialog;

	/**
	 * Callback for the all tab; back2 serves the group tab and differs only in the baseline it
	 * records.
	 */
	public NetTaskResultInterface back = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity result) {
			if (result != null) {
				// The cast relies on MyMsgParser producing a MsgBean.
				initGentieListView((MsgBean) result);
			}
			myProgressDialog.closeProgressDialog();
		}
	};

	public NetTaskResultInterface back2 = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity result) {
			if (result != null) {
				initGentieListView2((MsgBean) result);
			}
			myProgressDialog.closeProgressDialog();
		}
	};

	private ListView mListView = null;
	private ListAdapter mListAdapter = null;
	private List<MsgListBean> comments = null;

	/**
	 * "0" marks the all button as the current tab and disables it; any other value gives the group
	 * styling.
	 */
	private void getCommentData(String num) {
		if (num.equals("0")) {
			msgall.setEnabled(false);
			msgall.setBackgroundResource(R.drawable.button_ground);
			msgall.setTextColor(Color.WHITE);
			msgperson.setEnabled(true);
			msgperson.setBackgroundResource(R.drawable.button);
			msgperson.setTextColor(Color.BLACK);
		} else {
			msgall.setEnabled(true);
			msgall.setBackgroundResource(R.drawable.button);
			msgall.setTextColor(Color.BLACK);

			msgperson.setEnabled(false);
			msgperson.setBackgroundResource(R.drawable.button_ground);
			msgperson.setTextColor(Color.WHITE);
		}
		String userId = sp.getString("userId", "");
		MyMsgParser parser = new MyMsgParser(this.getResources().getString(
				R.string.app_id), userId, num);
		NetTool.netWork(back, parser, myProgressDialog, this);
	}

	/**
	 * Always styles the group button as current, whatever num holds.
	 */
	private void getCommentData2(String num) {
		msgall.setEnabled(true);
		msgall.setBackgroundResource(R.drawable.button);
		msgall.setTextColor(Color.BLACK);
		msgperson.setEnabled(false);
		msgperson.setBackgroundResource(R.drawable.button_ground);
		msgperson.setTextColor(Color.WHITE);
		String userId = sp.getString("userId", "");
		MyMsgParser parser = new MyMsgParser(this.getResources().getString(
				R.string.app_id), userId, num);
		NetTool.netWork(back2, parser, myProgressDialog, this);
	}

	private void initGentieListView(MsgBean bean) {
		// Replaces the list the adapter reads, so both tabs show through the same ListView.
		comments = bean.getMsglistBean();
		// This size becomes the baseline for the "all" badge on the next visit. A null message
		// list leaves the baseline as it was.
		if (comments != null) {
			sp_info_record.edit().putInt("num_info", comments.size()).commit();
		}

		if (mListView == null) {
			mListView = (ListView) findViewById(R.id.comment_list_view);
		}

		// The adapter is created once, on the first non-null list, and reads the comments field
		// directly, so later replies only need notifyDataSetChanged.
		if (mListAdapter == null && comments != null) {
			mListAdapter = new ListAdapter();
			mListView.setAdapter(mListAdapter);
		}

		if (mListAdapter != null) {
			mListAdapter.notifyDataSetChanged();
		}
	}

	private void initGentieListView2(MsgBean bean) {
		comments = bean.getMsglistBean();
		if (comments != null) {
			// Records the group baseline under a key separate from the all-tab baseline.
			sp_group_record.edit().putInt("group_num_info", comments.size()).commit();
		}

		if (mListView == null) {
			mListView = (ListView) findViewById(R.id.comment_list_view);
		}

		if (mListAdapter == null && comments != null) {
			mListAdapter = new ListAdapter();
			mListView.setAdapter(mListAdapter);
		}

		if (mListAdapter != null) {
			mListAdapter.notifyDataSetChanged();
		}
	}

	private class ListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Reports no rows while comments is null.
			return comments == null ? 0 : comments.size();
		}

		@Override
		public Object getItem(int index) {
			return comments.get(index);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated when there is no recycled view, and always for the first
			// position.
			if (convertView == null || position == 0) {
				convertView = getLayoutInflater().inflate(
						R.layout.my_comm_list_item, null);
			}

			((TextView) convertView.findViewById(R.id.comm_content))
					.setText(comments.get(position).getContent());
			((TextView) convertView.findViewById(R.id.comm_title))
					.setText(comments.get(position).getTitle());
			((TextView) convertView.findViewById(R.id.comm_date))
					.setText(TimeUtil.timeAgo(comments.get(position)
							.getMsgDate()));
			return convertView;
		}
	}

	private void initMainView() {
		LinearLayout rl = (LinearLayout) findViewById(R.id.top);
		// Needs Info.mLeftAppInfoList set; onCreate restores it from saved state before this runs.
		mAppColorBean = Info.mLeftAppInfoList.getColorBean();

		rl.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean
				.getMod_top_bg()));

		TextView back = (TextView) this.findViewById(R.id.news_detail_back);
		back.setBackgroundResource(R.drawable.icon_64_6);

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MsgActivity.this.finish();
			}
		});

		titletv = (TextView) findViewById(R.id.titlestr);
		titletv.setText("消息中心");

		LinearLayout msgshowlayout = (LinearLayout) findViewById(R.id.my_comment_layout);
		msgshowlayout.setVisibility(View.VISIBLE);

		// 最新所有消息数
		new_all_num = sp_new_all_infonum.getInt("new_all_info", 0);

		// 上次加载时记录的消息数
		new_all_his_num = sp_info_record.getInt("num_info", 0);
		// A latest count below the baseline resets the baseline to 0, e.g. latest 5 and baseline 8
		// gives a difference of 5 and shows the badge; latest 5 and baseline 5 shows none.
		if (new_all_num < new_all_his_num) {
			new_all_his_num = 0;
		}
		minus_all_num = new_all_num - new_all_his_num;
		if (new_all_num > new_all_his_num) {
			isAllBig = true;
		} else {
			isAllBig = false;
		}

		msgall = (Button) findViewById(R.id.my_comment_tx1);
		bv_all = new BadgeView(MsgActivity.this, msgall);
		bv_all.setText("New");
		bv_all.setTextSize(10);
		bv_all.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
		if (isAllBig == true) {
			bv_all.show();
		}
		// Choosing the all tab leaves both badges as they are.
		msgall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				num = "0";
				getCommentData(num);
			}
		});

		/**
		 * 群消息 “New”
		 */
		last_num = sp_group_infonum.getInt("group_num", 0);
		record_num = sp_group_record.getInt("group_num_info", 0);
		// Same rule for the group tab, e.g. latest 3 and baseline 2 sets isBig; latest 2 and
		// baseline 2 does not.
		if (last_num < record_num) {
			record_num = 0;
		}
		minus_group_num = last_num - record_num;

		if (last_num <= record_num) {
			isBig = false;
		} else {
			isBig = true;
		}

		msgperson = (Button) findViewById(R.id.my_comment_tx2);
		bv_group = new BadgeView(MsgActivity.this, msgperson);
		bv_group.setText("New");
		bv_group.setTextSize(10);
		bv_group.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
		if (isBig == true) {
			bv_group.show();
		}
		msgperson.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				num = "1";
				getCommentData2(num);
				// Choosing the group tab hides both badges.
				bv_group.hide();
				bv_all.hide();
			}
		});
	}

	private void login() {
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
	}

	public boolean isLogin() {
		sp = getSharedPreferences("person_info", MODE_PRIVATE);
		// Login state comes only from the static Info.islogin flag; loading sp here is a side
		// effect that the load methods depend on.
		if (Info.islogin) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState
					.getSerializable("MainBean");
		}
		setContentView(R.layout.my_comment);
		sp_info_record = this.getSharedPreferences("info_record", MODE_PRIVATE);
		sp_group_record = this.getSharedPreferences("group_record", MODE_PRIVATE);
		sp_group_infonum = this.getSharedPreferences("group_infonum", MODE_PRIVATE);
		sp_new_all_infonum = this.getSharedPreferences("new_all_infonum", MODE_PRIVATE);
		myProgressDialog = new MyProgressDialog(this,
				getString(R.string.loading));
		initMainView();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The current tab is reloaded on every resume: num keeps the last tab chosen, and the
		// group tab reloads through getCommentData2 so that its count is recorded as the group's.
		if (isLogin()) {
			if ("1".equals(num)) {
				getCommentData2(num);
			} else {
				getCommentData(num);
			}
		} else {
			showLoginTipDialog();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
	}

	public void showLoginTipDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.dialogtip);
		builder.setMessage(R.string.pleaselogin).setPositiveButton(
				R.string.login, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The positive button opens the login screen only if the user is still
						// logged out when it is pressed.
						if (!isLogin()) {
							dialog.cancel();
							login();
						}

					}
				});
		builder.setNegativeButton(R.string.cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						// Cancelling closes the message center, since it shows nothing without a
						// login.
						MsgActivity.this.finish();
					}
				});
		builder.show();
	}
}
