/*
 * Hosts the app's main screen: a drawer layout with a left menu, a right panel and a centre area
 * where the chosen module's fragment is shown. onCreate asks for the left menu list through
 * NetTool and builds the three panels. When the list arrives, leftNetTaskResultInterface refreshes
 * both menus, stores the colours and shows the start module. changeFragment maps a menu position
 * to its menu id and either swaps the centre fragment, starts another activity or fetches about-us
 * data to dial or open a map. list_fragment and the fragment back stack drive back handling and
 * decide when the ICP label is shown.
 */
package com.dradatro.app.advancedA62944;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.searchapp.MainActivity;
import com.example.searchapp.bean.AboutUsBean;
import com.dradatro.app.advancedA62944.bean.AppColorBean;
import com.dradatro.app.advancedA62944.bean.BaseEntity;
import com.dradatro.app.advancedA62944.bean.IcpBean;
import com.dradatro.app.advancedA62944.bean.LeftAppInfoBean;
import com.dradatro.app.advancedA62944.bean.LeftAppInfoList;
import com.dradatro.app.advancedA62944.fragment.AboutUsFragment;
import com.dradatro.app.advancedA62944.fragment.EducationFragment;
import com.dradatro.app.advancedA62944.fragment.IChangeFragment;
import com.dradatro.app.advancedA62944.fragment.ImageFragment;
import com.dradatro.app.advancedA62944.fragment.LotteryFragment;
import com.dradatro.app.advancedA62944.fragment.MainFragment;
import com.dradatro.app.advancedA62944.fragment.MemBerFragment;
import com.dradatro.app.advancedA62944.fragment.MiddleFragment;
import com.dradatro.app.advancedA62944.fragment.NewsFragment;
import com.dradatro.app.advancedA62944.fragment.Order_2Fragment;
import com.dradatro.app.advancedA62944.fragment.OrderingFragment;
import com.dradatro.app.advancedA62944.fragment.ProductFragment;
import com.dradatro.app.advancedA62944.fragment.RssFragment;
import com.dradatro.app.advancedA62944.fragment.SingleFragment;
import com.dradatro.app.advancedA62944.fragment.SiteSearch2Fragment;
import com.dradatro.app.advancedA62944.fragment.SupplyFragment;
import com.dradatro.app.advancedA62944.net.NetTaskResultInterface;
import com.dradatro.app.advancedA62944.net.NetTool;
import com.dradatro.app.advancedA62944.parser.About_usParser;
import com.dradatro.app.advancedA62944.parser.LeftParser;
import com.dradatro.app.advancedA62944.tool.Info;
import com.dradatro.app.advancedA62944.tool.UtilsTool;
import com.dradatro.app.advancedA62944.view.MyProgressDialog;
import com.dradatro.shopping.ShoppingFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 投影抽菜单
 * 
 */
public class SlidingActivity extends FragmentActivity implements
		IChangeFragment {
	/**
	 * Public static, so these views can be reached without an activity reference; each init call
	 * reassigns them.
	 */
	public static DrawerLayout mDrawerLayout;
	public static FrameLayout fl_left_frame, fl_right_frame;
	LeftFragment leftFragment;
	RightFragment rightFragment;
	private SharedPreferences sp, sp_person_info;
	MiddleFragment middleFragment;
	/**
	 * Filled only by leftNetTaskResultInterface; changeFragment indexes into it, so no module can
	 * be shown before the menu list has arrived.
	 */
	public static LeftAppInfoList list;
	private String MainMenuId;
	/**
	 * Records every fragment placed in the centre frame, in order; changeFragment uses the
	 * second-to-last entry to decide on the back stack.
	 */
	private List<Fragment> list_fragment;
	public static AppColorBean mAppColorBean;
	private static SlidingActivity activity;
	private String icpNum;
	private IcpBean icpBean;
	private TextView tv_icp;
	private MyProgressDialog myProgressDialog;
	private String str_login_name, str_login_password;
	private AboutUsBean aboutUsBean;

	/**
	 * Receives the left menu list. It caches the list here and in Info and keeps the first entry's
	 * menu id. If leftFragment gives an adapter for the list, both drawers are refreshed, the
	 * colour bean is saved and the start module is shown; otherwise a toast appears.
	 */
	public NetTaskResultInterface leftNetTaskResultInterface = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity result) {

			if (result != null) {

				// The cast assumes LeftParser produced this request's result.
				list = (LeftAppInfoList) result;
				Info.mLeftAppInfoList = list;
				MainMenuId = list.getList().get(0).getMenuId();

				if (leftFragment.getAdapter(list) != null) {

					leftFragment.getAdapter(list).notifyDataSetChanged();
					rightFragment.getAdapter(list).notifyDataSetChanged();
					mAppColorBean = list.getColorBean();
					showStartModule();
				} else {
					Toast.makeText(SlidingActivity.this, "adapter 是空", Toast.LENGTH_SHORT).show();
					
				}
			}
			// Runs on every path, including a null result, so the loading dialog opened for the
			// menu request is always dismissed.
			myProgressDialog.closeProgressDialog();
		}
	};

	/**
	 * Shows the module at the position from the launching intent. The module background colour is
	 * parsed from the loaded colour bean, but nothing uses it.
	 */
	private void showStartModule() {
		changeFragment(position_which);
		UtilsTool.change2RGB(mAppColorBean.getMod_class_bg());
	}

	/**
	 * Reads the saved name and password from the "person_info" preferences. Only when both are
	 * non-empty does it start LoginActivity with "auto" set to true; otherwise it does nothing.
	 */
	private void autoLogin() {
		sp_person_info = getSharedPreferences("person_info", MODE_PRIVATE);
		str_login_name = sp_person_info.getString("name", "");
		str_login_password = sp_person_info.getString("password", "");
		if (!TextUtils.isEmpty(str_login_name)
				&& !TextUtils.isEmpty(str_login_password)) {
			Intent intent = new Intent(SlidingActivity.this, LoginActivity.class);
			intent.putExtra("auto", true);
			startActivity(intent);
		}

	}

	/**
	 * Receives about-us data for the CallTel module and opens the dialler with its mobile number.
	 * A missing number gives a toast instead.
	 */
	public NetTaskResultInterface callTelNetTaskResultInterface = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity result) {

			if (result != null && result instanceof AboutUsBean) {
				aboutUsBean = (AboutUsBean) result;
				if (aboutUsBean != null && aboutUsBean.getMobile() != null) {

					Intent intent = new Intent(Intent.ACTION_DIAL);
					// The number is dialled as the server gives it, leading zeros included.
					Uri data = Uri.parse("tel:"
							+ aboutUsBean.getMobile());
					intent.setData(data);
					startActivity(intent);
				} else {
					Toast.makeText(activity, "获取电话号码失败！", Toast.LENGTH_SHORT).show();
				}
				return;
			}
			myProgressDialog.closeProgressDialog();
		}
	};
	/**
	 * Receives about-us data for the MyMap module. Before starting MyMapActivity it copies the
	 * latitude, longitude and name into the static fields of Info.
	 */
	public NetTaskResultInterface myMapNetTaskResultInterface = new NetTaskResultInterface() {

		@Override
		public void netTaskResultInterface(BaseEntity result) {

			if (result != null && result instanceof AboutUsBean) {
				aboutUsBean = (AboutUsBean) result;
				Intent intent = new Intent(SlidingActivity.this, MyMapActivity.class);
				Info.memberDetailLat = aboutUsBean.getLat();
				Info.memberDetailLng = aboutUsBean.getLng();
				Info.companyName = aboutUsBean.getName();
				startActivity(intent);
			} else {
				myProgressDialog.closeProgressDialog();
			}
		}
	};

	/**
	 * Turns a "[r,g,b]" string into a colour int. For example, "[255,128,0]" becomes "255,128,0",
	 * which splits into three parts and gives Color.rgb(255, 128, 0). parseInt rejects parts with
	 * spaces such as " 128".
	 */
	private int change2RGB(String color_bg) {
		String[] color = color_bg.replace("[", "").replace("]", "").split(",");
		return Color.rgb(Integer.parseInt(color[0]),
				Integer.parseInt(color[1]), Integer.parseInt(color[2]));
	}

	/**
	 * Reads its colours from Info.mLeftAppInfoList, so it relies on the menu list having been
	 * stored there. It shows the ICP number followed by "号", colours the label from mod_top_bg and
	 * mod_name, and opens ShowIcpActivity with the bean when tapped.
	 */
	private void showIcp() {
		AppColorBean mappcolor = Info.mLeftAppInfoList.getColorBean();
		tv_icp.setVisibility(View.VISIBLE);
		tv_icp.setText(icpBean.getICP() + "号");
		tv_icp.setBackgroundColor(change2RGB(mappcolor.getMod_top_bg()));
		tv_icp.setTextColor(change2RGB(mappcolor.getMod_name()));
		tv_icp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				Intent intent = new Intent(SlidingActivity.this,
						ShowIcpActivity.class);
				intent.putExtra("showicp", icpBean);
				startActivity(intent);
			}
		});
	}

	/**
	 * Returns the activity that last ran onCreate; null before the first one.
	 */
	public static SlidingActivity getInstance() {
		return activity;
	}

	/**
	 * Finds the drawer views, then uses one transaction to put new left, right and centre
	 * fragments into their frames. rightFragment gets its context before the commit.
	 */
	private void init() {
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
				GravityCompat.START);
		fl_left_frame = (FrameLayout) findViewById(R.id.left_frame);
		tv_icp = (TextView) findViewById(R.id.tv_icp);
		fl_right_frame = (FrameLayout) findViewById(R.id.right_frame);
		// 代码添加左侧内容的fragment
		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();
		leftFragment = new LeftFragment();
		fragmentTransaction.replace(R.id.left_frame, leftFragment);
		// 代码添加右侧内容的fragment
		rightFragment = new RightFragment();
		rightFragment.context = this;
		fragmentTransaction.replace(R.id.right_frame, rightFragment);

		// 代码添加中部内容的fragment
		middleFragment = new MiddleFragment();
		fragmentTransaction.replace(R.id.center_frame, middleFragment);
		// 提交事务
		fragmentTransaction.commit();

		// The ICP label appears only when the launching intent carried a non-empty ICP number.
		if (!TextUtils.isEmpty(icpNum)) {
			showIcp();
		} else {
			tv_icp.setVisibility(View.GONE);
		}

	}

	/**
	 * The launching intent must carry an "icpinfo" IcpBean, because getICP is called on it
	 * straight away. The menu request is sent before init builds the panels, and autoLogin runs
	 * last.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		list_fragment = new ArrayList<Fragment>();
		Intent intent = getIntent();
		position_which = intent.getIntExtra("position", 0);
		icpBean = (IcpBean) intent.getSerializableExtra("icpinfo");
		icpNum = icpBean.getICP();

		setContentView(R.layout.main);
		activity = this;
		myProgressDialog = new MyProgressDialog(this,
				getString(R.string.sliding_loading));
		LeftParser leftparser = new LeftParser(getString(R.string.app_id));
		// The response goes to leftNetTaskResultInterface, which in turn shows the start module.
		NetTool.netWork(leftNetTaskResultInterface, leftparser,
				myProgressDialog, this);
		// 初始化
		init();

		autoLogin();
	}

	/**
	 * The module position from the launching intent, default 0; showStartModule uses it once the
	 * menu list has loaded.
	 */
	private int position_which = 0;

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		int position = intent.getIntExtra("position", 0);
		changeFragment(position);

	}

	@Override
	public void changeFragment(int position) {
		String menuid = null;
		// Positions 0 to 25 map straight to the same list index.
		switch (position) {
		case 0:
			menuid = list.getList().get(0).getMenuId();
			break;
		case 1:
			menuid = list.getList().get(1).getMenuId();
			break;
		case 2:
			menuid = list.getList().get(2).getMenuId();
			break;
		case 3:
			menuid = list.getList().get(3).getMenuId();
			break;
		case 4:
			menuid = list.getList().get(4).getMenuId();
			break;
		case 5:
			menuid = list.getList().get(5).getMenuId();
			break;
		case 6:
			menuid = list.getList().get(6).getMenuId();
			break;
		case 7:
			menuid = list.getList().get(7).getMenuId();
			break;
		case 8:
			menuid = list.getList().get(8).getMenuId();
			break;
		case 9:
			menuid = list.getList().get(9).getMenuId();
			break;
		case 10:
			menuid = list.getList().get(10).getMenuId();
			break;
		case 11:
			menuid = list.getList().get(11).getMenuId();
			break;
		case 12:
			menuid = list.getList().get(12).getMenuId();
			break;
		case 13:
			menuid = list.getList().get(13).getMenuId();
			break;
		case 14:
			menuid = list.getList().get(14).getMenuId();
			break;
		case 15:
			menuid = list.getList().get(15).getMenuId();
			break;
		case 16:
			menuid = list.getList().get(16).getMenuId();
			break;
		case 17:
			menuid = list.getList().get(17).getMenuId();
			break;
		case 18:
			menuid = list.getList().get(18).getMenuId();
			break;
		case 19:
			menuid = list.getList().get(19).getMenuId();
			break;
		case 20:
			menuid = list.getList().get(20).getMenuId();
			break;
		case 21:
			menuid = list.getList().get(21).getMenuId();
			break;
		case 22:
			menuid = list.getList().get(22).getMenuId();
			break;
		case 23:
			menuid = list.getList().get(23).getMenuId();
			break;
		case 24:
			menuid = list.getList().get(24).getMenuId();
			break;
		case 25:
			menuid = list.getList().get(25).getMenuId();
			break;
		default:
			break;
		}
		Fragment fragment = null;
		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();
		// Ids are compared with equalsIgnoreCase, so "md001" selects the same module as "MD001".
		if (menuid.equalsIgnoreCase("MD000")) {
			// The main page is the only fragment branch that leaves the ICP label as it is.
			fragment = new MainFragment(position);
		} else if (menuid.equalsIgnoreCase("MD001")) {
			fragment = new NewsFragment("0", 0, position);
			tv_icp.setVisibility(View.GONE);
		} else if (menuid.equalsIgnoreCase("MD002")) {
			fragment = new MemBerFragment("0", 0, position);
			tv_icp.setVisibility(View.GONE);
		} else if (menuid.equalsIgnoreCase("MD003")) {
			fragment = new SupplyFragment("0", 0, position);
			tv_icp.setVisibility(View.GONE);
		} else if (menuid.equalsIgnoreCase("MD004")) {
			fragment = new ProductFragment("0", 0, position);
			tv_icp.setVisibility(View.GONE);
		} else if (menuid.equalsIgnoreCase("MD005")) {
			fragment = new SingleFragment(position);
			tv_icp.setVisibility(View.GONE);
		} else if (menuid.equalsIgnoreCase("MD006")) {
			fragment = new ImageFragment("0", 0, position);
			tv_icp.setVisibility(View.GONE);
		} else if (menuid.equalsIgnoreCase("MD007")) {
			// The position of the shopping module is kept in Info; MD010 stores it the same way.
			Info.shopping_position = position;
			fragment = new ShoppingFragment("0", 0, position);
			tv_icp.setVisibility(View.GONE);
		} else if (menuid.equalsIgnoreCase("MD008")) {
			fragment = new Order_2Fragment(position);
			tv_icp.setVisibility(View.GONE);
		} else if (menuid.equalsIgnoreCase("MD009")) {
			// Returns before the fragment is recorded, the transaction is committed or the drawer
			// is closed.
			Toast.makeText(this, "模块为空", Toast.LENGTH_SHORT).show();
			return;
		} else if (menuid.equalsIgnoreCase("MD010")) {
			Info.shopping_position = position;
			fragment = new ShoppingFragment("0", 0, position);
			tv_icp.setVisibility(View.GONE);
		} else if (menuid.equalsIgnoreCase("MD011")) {
			fragment = new OrderingFragment("0", 0, position);
			tv_icp.setVisibility(View.GONE);
		} else if (menuid.equalsIgnoreCase("MD012")) {
			fragment = new EducationFragment(position);
			tv_icp.setVisibility(View.GONE);
		} else if (menuid.equalsIgnoreCase("Lottery")) {
			fragment = new LotteryFragment(position);
			tv_icp.setVisibility(View.GONE);
		} else if (menuid.equalsIgnoreCase("DingSo")) {
			tv_icp.setVisibility(View.GONE);
			// Opens the search app's MainActivity instead of replacing the centre fragment.
			Intent intent = new Intent(SlidingActivity.this, MainActivity.class);
			startActivity(intent);
			return;
		} else if (menuid.equalsIgnoreCase("AppSearch")) {
			fragment = new SiteSearch2Fragment(position);
			tv_icp.setVisibility(View.GONE);
		} else if (menuid.equalsIgnoreCase("AboutUs")) {
			fragment = new AboutUsFragment();
			tv_icp.setVisibility(View.GONE);
		} else if (menuid.equalsIgnoreCase("Rss")) {
			fragment = new RssFragment();
			tv_icp.setVisibility(View.GONE);
		} else if (menuid.equalsIgnoreCase("CallTel")) {
			tv_icp.setVisibility(View.GONE);
			showLoginTipDialog();

			return;
	}else if (menuid.equalsIgnoreCase("MyMap")) {
			tv_icp.setVisibility(View.GONE);
			MyMap();
			
			return;
		} else {
			Toast.makeText(this, "模块为空", Toast.LENGTH_SHORT).show();
			return;
		}
		list_fragment.add(fragment);
		fragmentTransaction.replace(R.id.center_frame, fragment);
		// only push onto the back stack when leaving the main page
		if (list_fragment.size() >= 2) {
			if (list_fragment.get(list_fragment.size() - 2) instanceof MainFragment) {
				fragmentTransaction.addToBackStack(null);
			}

		}

		// commitAllowingStateLoss does not throw if the activity has already saved its state, for
		// example when a network callback arrives late.
		fragmentTransaction.commitAllowingStateLoss();
		// Closes the left drawer after every fragment switch; the early-return branches keep it
		// open.
		mDrawerLayout.closeDrawer(fl_left_frame);
	}

	/**
	 * Requests the about-us data; myMapNetTaskResultInterface handles the result.
	 */
	public void MyMap() {

		About_usParser parser = new About_usParser(getResources()
				.getString(R.string.app_id));
		NetTool.netWork(myMapNetTaskResultInterface, parser, myProgressDialog,
				this);
		myProgressDialog.closeProgressDialog();
	}

	/**
	 * The time of the last back press that showed the exit toast; 0 means none yet.
	 */
	private long exitTime = 0;

	/**
	 * With an empty back stack, Back asks for a second press within two seconds and then ends the
	 * process. With entries on the stack, the key goes to normal handling, which pops the stack
	 * and calls onBackPressed.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean returnVal = false;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			if (getSupportFragmentManager().getBackStackEntryCount() == 0) {

				// 在主页点击返回
				if ((System.currentTimeMillis() - exitTime) > 2000) {
					Toast.makeText(getApplicationContext(),
							"再按一次退出程序", Toast.LENGTH_SHORT)
							.show();
					exitTime = System.currentTimeMillis();
				} else {
					finish();
					// finish alone would leave the process running; killProcess ends it at once.
					android.os.Process.killProcess(android.os.Process.myPid());
					return true;
				}
			} else {

				returnVal = super.dispatchKeyEvent(event);

			}

		} else {
			returnVal = super.dispatchKeyEvent(event);
		}

		return returnVal;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Never removes the last remaining entry, so list_fragment keeps at least one fragment.
		if (list_fragment.size() > 1) {
			list_fragment.remove(list_fragment.size() - 1);
		}

		boolean isMain = getSupportFragmentManager().findFragmentById(
				R.id.center_frame) instanceof MainFragment;
		if (!TextUtils.isEmpty(icpNum) && isMain) {
			showIcp();
		} else {
			tv_icp.setVisibility(View.GONE);
		}

	}

	/**
	 * Reads the "isLogin" flag from the "login" preferences, false when it was never stored.
	 */
	public boolean isLogin() {
		sp = getSharedPreferences("login", MODE_PRIVATE);

		return sp.getBoolean("isLogin", false);
	}

	/**
	 * Shows a confirmation dialog before dialling; cancelling simply closes it.
	 */
	public void showLoginTipDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.dialogtip);
		builder.setMessage(R.string.pleasedail)
				.setPositiveButton(R.string.dialok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// The about-us request for the number is sent only when isLogin
								// reports false; otherwise pressing OK does nothing.
								if (!(SlidingActivity.this).isLogin()) {
									dialog.cancel();
									About_usParser parser = new About_usParser(
											getResources()
													.getString(
															R.string.app_id));
									NetTool.netWork(
											callTelNetTaskResultInterface,
											parser, myProgressDialog,
											(SlidingActivity.this));
									myProgressDialog.closeProgressDialog();
								}
							}
						})
				.setNegativeButton(R.string.dailcancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						}).show();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng analytics session tracking, paired with MobclickAgent.onPause in onPause.
		MobclickAgent.onResume(this);

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
