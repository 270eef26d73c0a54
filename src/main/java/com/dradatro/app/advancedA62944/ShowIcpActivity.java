package com.dradatro.app.advancedA62944;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.dradatro.app.advancedA62944.bean.IcpBean;
import com.dradatro.app.advancedA62944.tool.Info;

public class ShowIcpActivity extends Activity{
	private TextView app_num;
	private TextView app_name;
	private TextView app_org;
	private TextView apply_date;
	private TextView expire_date;
	private TextView commit_center;

	private IcpBean show_icp;
	
	private void initData() {
		app_num.setText(show_icp.getICP());
		app_name.setText(Info.mLeftAppInfoList.getList().get(0).getMenuName());
		app_org.setText(show_icp.getOrgName());
		apply_date.setText(show_icp.getApplyDate());
		expire_date.setText(show_icp.getExpireDate());
		commit_center.setText("移动互联网服务管理中心");
	}

	private void initView() {
		app_num = (TextView) findViewById(R.id.app_num);
		app_name = (TextView) findViewById(R.id.app_name);
		app_org = (TextView) findViewById(R.id.app_org);
		apply_date = (TextView) findViewById(R.id.apply_date);
		expire_date = (TextView) findViewById(R.id.expire_date);
		commit_center = (TextView) findViewById(R.id.commit_center);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_show_icp);
		show_icp = (IcpBean) getIntent().getSerializableExtra("showicp");
		initView();
		initData();
	}
	
}
