/*
 * Shows one member company's detail page while hosted inside MemBerGroupActivity. onCreate binds
 * the views and takes the company id from saved state or from the parent's bean, then initData
 * sends a MemeberDetailParser request through NetTool. The reply arrives in
 * detailNetTaskResultInterface, which fills the text rows, the image pager, the dial action and
 * the HTML description. It also copies the coordinates and name into static Info fields, where
 * they outlive this activity. Views must be bound before initData runs because the callback writes
 * to them.
 */
package com.dradatro.app.advancedA62944;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradatro.app.advancedA62944.bean.BaseEntity;
import com.dradatro.app.advancedA62944.bean.LeftAppInfoList;
import com.dradatro.app.advancedA62944.bean.MemberDeailBannerBean;
import com.dradatro.app.advancedA62944.bean.MemberDetailBean;
import com.dradatro.app.advancedA62944.bean.MemberDetailListBean;
import com.dradatro.app.advancedA62944.net.NetTaskResultInterface;
import com.dradatro.app.advancedA62944.net.NetTool;
import com.dradatro.app.advancedA62944.parser.MemeberDetailParser;
import com.dradatro.app.advancedA62944.tool.Info;
import com.dradatro.app.advancedA62944.tool.UtilsTool;
import com.dradatro.app.advancedA62944.view.MyProgressDialog;
import com.dradatro.app.advancedA62944.view.PdImagViewPager;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MenBerDetailActivity extends Activity {
	
	/**
	 * Set only by the network callback; the dial listener that reads it is attached in the same
	 * callback, so it is never null when that listener runs.
	 */
	private MemberDetailBean memberDetail;

	private TextView name;
	private TextView address;
	private TextView tel;
	private TextView company;
	private WebView intro;
	
	private TextView suozaidi;
	private TextView company_internet;
	private TextView company_mobile;
	private RelativeLayout rl;
	
	private RelativeLayout ll_company_internet;
	
	private MyProgressDialog myProgressDialog;
	private PdImagViewPager gallery;
	/**
	 * Banner entries from the last reply, also read by the pager click handler and ImageAdapter;
	 * it stays null until a reply arrives.
	 */
	private List<MemberDeailBannerBean> slist;
	private String companyId;
	
	/**
	 * NetTool calls this with the parsed result, or with null; on null only the dialog is closed
	 * and the views keep their layout defaults.
	 */
	public NetTaskResultInterface detailNetTaskResultInterface = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity result) {
			if (result != null) {
				// The cast relies on MemeberDetailParser producing a MemberDetailListBean.
				MemberDetailListBean bean = (MemberDetailListBean) result;
				memberDetail = bean.getBean();
				slist = bean.getList();
				Info.memberDetailLat = memberDetail.getLat();
				Info.memberDetailLng = memberDetail.getLng();
				Info.companyName = memberDetail.getName();

				// A missing or empty banner list hides the pager instead of showing an empty one.
				if (slist == null || slist.size() == 0) {
					gallery.setVisibility(View.GONE);
				}else{
					List<String> picurllist = new ArrayList<String>();
					for (int i = 0; i < slist.size(); i++) {
						picurllist.add(slist.get(i).getImage());
					}
					
					gallery.setDatas(picurllist);
				}
				
				ll_company_internet = (RelativeLayout) findViewById(R.id.ll_company_internet);
				// A website value of "0" hides the whole row; any other value, including an empty
				// one, is shown as text.
				if ("0".equals(memberDetail.getWebSite())) {
					ll_company_internet.setVisibility(View.GONE);
				} else {
					company_internet.setText(memberDetail.getWebSite());
				}
				
				name.setText(memberDetail.getName());
				suozaidi.setText(memberDetail.getProvince() + "-" + memberDetail.getCity());
				address.setText(memberDetail.getAddress());
				company_mobile.setText(memberDetail.getMobile());
				rl.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						String mobile = memberDetail.getMobile();
						// Dashes are stripped before building the tel: URI, e.g. "0571-8888"
						// becomes "05718888"; ACTION_DIAL only opens the dialer with the number
						// filled in.
						String tel = mobile.contains("-") ? mobile.replace("-", "") : mobile;
	    				Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
	    				startActivity(phoneIntent);						
					}
				});
				// The description is rendered as HTML with no base URL, so relative links in it
				// have nothing to resolve against.
				intro.loadDataWithBaseURL(null, memberDetail.getDescription(),"text/html", "utf-8", null);
			}
			// Runs on both success and null, so the dialog never stays open after a reply.
			myProgressDialog.closeProgressDialog();
		}
	};

	private void initData() {
		// With no company id no request is made, and the page keeps its layout defaults.
		if (companyId != null) {
			MemeberDetailParser parser = new MemeberDetailParser(companyId);
			NetTool.netWork(detailNetTaskResultInterface, parser,
					myProgressDialog, MenBerDetailActivity.this);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_detail);
		// Saved state supplies both the shared app info and the company id, so a recreated
		// activity does not depend on the parent's bean.
		if (savedInstanceState != null) {
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState
					.getSerializable("MainBean");
			companyId = savedInstanceState.getString("ImgUrl");
		} else {
			// The cast requires this activity to run as a child of MemBerGroupActivity, whose bean
			// must already be set.
			companyId = ((MemBerGroupActivity) this.getParent()).bean.getCompanyId();
		}

		myProgressDialog = new MyProgressDialog(this,
				getString(R.string.loading));
		rl = (RelativeLayout) findViewById(R.id.ll_company_mobile);
		gallery = (PdImagViewPager) findViewById(R.id.my_viewpager);

		name = (TextView) findViewById(R.id.name);
		address = (TextView) findViewById(R.id.address);
		suozaidi = (TextView) findViewById(R.id.suozaidi);
		company_internet = (TextView) findViewById(R.id.company_internet);
		company_mobile = (TextView) findViewById(R.id.company_mobile);
		tel = (TextView) findViewById(R.id.tel);
		intro = (WebView) findViewById(R.id.intro);

		// A pager tap opens the image screen with the whole banner list and the tapped position,
		// passed as a string.
		gallery.setonImageItemOnClickListener(new PdImagViewPager.ImageItemListener() {
			@Override
			public void itemclik(View view, int position) {
				Intent intent = new Intent(MenBerDetailActivity.this,
						MemBerImageDetailActivity.class);
				intent.putExtra("picUrl", (Serializable) slist);
				intent.putExtra("index", String.valueOf(position));
				startActivity(intent);
				
			}
		});
		
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Both keys match the ones read back in onCreate.
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
		outState.putSerializable("ImgUrl", companyId);
	}

	/**
	 * 先把ImageView设成固定大小（屏宽 x 屏宽/1.6），再加载图片
	 */
	public class ImageAdapter extends BaseAdapter {

		private Context context;

		public ImageAdapter(Context context) {

			this.context = context;

		}
		
		@Override
		public int getCount() {

			// Reports no items while slist is null, so the adapter is usable before the reply
			// arrives.
			return slist == null ? 0 : slist.size();
		}

		@Override
		public Object getItem(int i) {

			return i;

		}

		@Override
		public long getItemId(int i) {

			return i;

		}
		
		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			// A new row is inflated on every call; the recycled view argument is not reused.
			View v = View.inflate(MenBerDetailActivity.this,
					R.layout.product_gallery, null);
			ImageView imageView = (ImageView) v.findViewById(R.id.gallery);

			// Height follows the 1.6 ratio, e.g. a 1080-pixel screen width gives 1080 / 1.6 = 675
			// pixels.
			int sw = Info.widthPixels;
			int h = (int) (sw / 1.6);

			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setLayoutParams(new LinearLayout.LayoutParams(sw, h));
			UtilsTool.imageload(context, imageView, slist.get(i).getImage());
			return v;
		}
	}
}
