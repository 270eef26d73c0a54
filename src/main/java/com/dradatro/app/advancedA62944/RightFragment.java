package com.dradatro.app.advancedA62944;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.BeeFramework.view.WebImageView;
import com.dradatro.app.advancedA62944.bean.AppColorBean;
import com.dradatro.app.advancedA62944.bean.BaseEntity;
import com.dradatro.app.advancedA62944.bean.LeftAppInfoList;
import com.dradatro.app.advancedA62944.bean.MsgBean;
import com.dradatro.app.advancedA62944.bean.MsgListBean;
import com.dradatro.app.advancedA62944.bean.RightItemBean;
import com.dradatro.app.advancedA62944.net.NetTaskResultInterface;
import com.dradatro.app.advancedA62944.net.NetTool;
import com.dradatro.app.advancedA62944.parser.MyMsgParser;
import com.dradatro.app.advancedA62944.tool.Info;
import com.dradatro.app.advancedA62944.tool.UtilsTool;
import com.dradatro.shopping.MyOrdersActivity;
import com.dradatro.shopping.Shopping_Buy_Car;

import java.io.InputStream;
import java.util.List;

/** 右屏 */
public class RightFragment extends Fragment {
	public ListView right_lv;

	public Context context;
	
	private int hisNum;
	private int infoNum;
	private TextView toast;
	private int group_num;
	private int group_his_num;
	private int total_num;
	private int total_his_num;
	private int minusNum;
	
	private SharedPreferences spNum;
	private SharedPreferences sp_group_Num;
	private SharedPreferences sp_all_Num;
	private SharedPreferences sp_his_group_Num;
	
	private View view;
	private RightAdapter adapter = null;
	
	private boolean biger;
	/** 会员头部小头像 */
	public static WebImageView mine_img_top;
	/** 用户名显示 */
	public static TextView mine_tv_ph;
	
	private AppColorBean mAppColorBean;
	private List<RightItemBean> list;
	private AssetManager assetManager;
	private LinearLayout mLinearLayout;
	private TextView imageView_setting;
	private RelativeLayout relativeLayout;
	private boolean clickBV = true;
	
	private String num = "0";
	private List<MsgListBean> comments = null;
	public NetTaskResultInterface back = new NetTaskResultInterface() {
		
		@Override
		public void netTaskResultInterface(BaseEntity bean) {
			
			if (null != bean) {
			
			MsgBean info = (MsgBean) bean;
			
			/* 留言板的总数 */
			infoNum=initGentieListView(info);
			sp_all_Num.edit().putInt("new_all_info", infoNum).commit();
			hisNum = spNum.getInt("num_info", 0);
		
			//判断总数的正确性
			if(infoNum<hisNum){
				hisNum = 0;
			}
			
			group_num=sp_group_Num.getInt("group_num", 0);
			//判断总数的正确性
			if(group_num<group_his_num){
				group_his_num = 0;
			}
			
			total_num=infoNum+group_num;
			total_his_num=hisNum+group_his_num;
			biger = total_num>total_his_num;
			minusNum = total_num-total_his_num;
			unRead = minusNum+"";
			}
		}
	};
	
	private int change2RGB(String str)
	{
		String color = str.replace("[", "").replace("]", "");
		String[] colors = color.split(",");
		int red = Integer.parseInt(colors[0]);
		int green = Integer.parseInt(colors[1]);
		int blue = Integer.parseInt(colors[2]);
		return Color.rgb(red, green, blue);
	}

	private int initGentieListView(MsgBean bean) {
		comments = bean.getMsglistBean();
		return comments.size();
	}

	/**
	 * 右屏listView适配器
	 */
	public RightAdapter getAdapter(LeftAppInfoList applistinfo) {
		list = applistinfo.getRight();
		adapter=new RightAdapter();
		right_lv.setAdapter(adapter);

		right_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				
				if("Favorites".equals(list.get(position).getFlag())){
					Intent intent = new Intent(getActivity(), CollectActivity.class);
					startActivity(intent);
				} else if("Comment".equals(list.get(position).getFlag())){
					Intent intent = new Intent(getActivity(), MyCommentActivity.class);
					startActivity(intent);
				}else if("Order".equals(list.get(position).getFlag())){
					Intent intent = new Intent(getActivity(), MyOrdersActivity.class);
					startActivity(intent);
				}else if("Cart".equals(list.get(position).getFlag())){
					Intent intent = new Intent(getActivity(), Shopping_Buy_Car.class);
					startActivity(intent);
				}else if("Msg".equals(list.get(position).getFlag())){
					toast = (TextView) view.findViewById(R.id.toast);
					toast.setVisibility(View.INVISIBLE);
					
					Intent intent = new Intent(getActivity(), MsgActivity.class);
					startActivity(intent);
				}
			}
		});
		return adapter;
	}

	public boolean isLogin() {
		return sp.getBoolean("isLogin", false);
	}

	private SharedPreferences sp;
	private String unRead;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (savedInstanceState != null) {
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState.getSerializable("MainBean");
		}
		
	}
	
	@Override
	@SuppressLint("WrongViewCast")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		sp_group_Num = getActivity().getSharedPreferences("group_infonum", Context.MODE_PRIVATE);
		spNum = getActivity().getSharedPreferences("info_record", Context.MODE_PRIVATE);
		sp_all_Num = getActivity().getSharedPreferences("new_all_infonum", Context.MODE_PRIVATE);
		sp_his_group_Num = getActivity().getSharedPreferences("group_record", Context.MODE_PRIVATE);
		group_his_num = sp_his_group_Num.getInt("group_num_info", 0);
		sp = getActivity().getSharedPreferences("person_info", Context.MODE_PRIVATE);
		String userId = sp.getString("userId", "");
		MyMsgParser myMsgParser = new MyMsgParser(getActivity().getResources().getString(R.string.app_id), userId, num);
		NetTool.netWork(back, myMsgParser, null, getActivity());
	
		view = inflater.inflate(R.layout.right, null);
		relativeLayout = (RelativeLayout) view.findViewById(R.id.right_relative);
		relativeLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		right_lv = (ListView) view.findViewById(R.id.right_lv);
		if (Info.app_id.equals("A87584")) {
			right_lv.setBackgroundColor(Color.RED);
		} else {
			right_lv.setBackgroundColor(change2RGB(mAppColorBean.getRight_bg()));
		}
		
		mine_tv_ph = (TextView) view.findViewById(R.id.mine_tv_ph);
		imageView_setting = (TextView) view.findViewById(R.id.imageView_setting);
		imageView_setting.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(Info.islogin){
					new AlertDialog.Builder(context).setTitle("提示")
					.setMessage("尊敬的用户您已登录，是否要取消登录？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Info.islogin = false;
							mine_tv_ph.setText("登录账号/注册");
							mine_img_top.setImageResource(R.drawable.profile_no_avarta_icon);
						}
					}).setNegativeButton("取消", null).show();
				}
				
			}
		});
		
		
		
		mine_img_top = (WebImageView) view.findViewById(R.id.mine_img_top);
		mine_img_top.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!Info.islogin){
					Intent intent = new Intent(getActivity(), LoginActivity.class);
					startActivity(intent);
				}
			}
		});
		
		
		assetManager = getActivity().getAssets();
		return view;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		if (Info.mLeftAppInfoList != null && Info.mLeftAppInfoList.getList()!=null) {
			list = Info.mLeftAppInfoList.getRight();
		}
	}


	// ---------------------右屏适配器---------------------
	class RightAdapter extends BaseAdapter {
		private TextView title;

		@Override
		public int getCount() {
			return list != null?list.size(): 0;
		}

		@Override
		public Object getItem(int position) {
			return title;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(getActivity(), R.layout.right_listview_item, null);
			ImageView icon = (ImageView) view.findViewById(R.id.img);
			title = (TextView) view.findViewById(R.id.title);
			
			toast = (TextView) view.findViewById(R.id.toast);
			if("Msg".equals(list.get(position).getFlag()) && biger && isLogin()){
				toast.setVisibility(View.VISIBLE);
				toast.setText("New");
			}
			
			title.setText(list.get(position).getMenu());

			title.setTextColor(UtilsTool.change2RGB(Info.mLeftAppInfoList.getColorBean().getRight_text()));
			view.findViewById(R.id.divide).setBackgroundColor(UtilsTool.change2RGB(Info.mLeftAppInfoList.getColorBean().getRight_line()));
			try (InputStream in = assetManager.open("images/" + list.get(position).getIcon())) {
				icon.setImageBitmap(BitmapFactory.decodeStream(in));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return view;
		}
	}
}
