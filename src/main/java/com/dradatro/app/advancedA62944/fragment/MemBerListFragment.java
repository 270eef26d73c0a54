/*
 * Shows a module's member list, or with a company id that company's items, inside the shared
 * module page. onCreateView inflates the module page and hides its title bar when a company id is
 * given. It then requests the list with the app id, menu position and company id. The callback
 * keeps the rows in members and installs a MemberAdapter. A failed request leaves the list empty
 * and shows no message.
 */
package com.dradatro.app.advancedA62944.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.app.advancedA62944.R;
import com.dradatro.app.advancedA62944.bean.BaseEntity;
import com.dradatro.app.advancedA62944.bean.MemberListBean;
import com.dradatro.app.advancedA62944.bean.MemberListResult;
import com.dradatro.app.advancedA62944.net.NetTaskResultInterface;
import com.dradatro.app.advancedA62944.net.NetTool;
import com.dradatro.app.advancedA62944.parser.MemberListParser;
import com.dradatro.app.advancedA62944.tool.UtilsTool;

import java.util.List;

/** A list of members: with a company id, that member's products, below its page's own title bar. */
public class MemBerListFragment extends ModuleFragment {
	/**
	 * Null means the module's top-level list; non-null also hides the title bar.
	 */
	private String companyId;
	protected ListView listView;
	protected List<MemberListBean> members;

	/**
	 * NetTool posts this to the main thread, so setting the adapter here is allowed; null results
	 * are dropped with no message.
	 */
	public NetTaskResultInterface back = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity result) {
			if (result != null) {
				members = ((MemberListResult) result).getList();
				listView.setAdapter(new MemberAdapter());
			}
		}
	};

	public MemBerListFragment(String type, int page, int moudId, String companyId) {
		super(moudId);
		this.companyId = companyId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		if (companyId != null) {
			view.findViewById(R.id.title_bar).setVisibility(View.GONE);
		}
		listView = (ListView) view.findViewById(R.id.module_list);
		// No progress dialog is passed, so nothing shows while the list loads.
		NetTool.netWork(back, new MemberListParser(getString(R.string.app_id), position, companyId), null,
				getActivity());
		return view;
	}

	private class MemberAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return members.size();
		}

		@Override
		public Object getItem(int position) {
			return members.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each row shows the member's name and loads its image string through
			// UtilsTool.imageload.
			View view = View.inflate(getActivity(), R.layout.member_item, null);
			((TextView) view.findViewById(R.id.member_name)).setText(members.get(position).getName());
			UtilsTool.imageload(getActivity(), (ImageView) view.findViewById(R.id.member_image),
					members.get(position).getImage());
			return view;
		}
	}
}
