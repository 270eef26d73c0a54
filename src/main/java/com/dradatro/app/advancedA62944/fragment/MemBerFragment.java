/*
 * Member module page: the list base class loads the members with no company id. A row tap opens
 * MemBerGroupActivity with the tapped MemberListBean as extra memberbean and this module's menu
 * position as extra moudId.
 */
package com.dradatro.app.advancedA62944.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dradatro.app.advancedA62944.MemBerGroupActivity;

/** The member module: its members; a tap opens the member's page. */
public class MemBerFragment extends MemBerListFragment {

	public MemBerFragment(String type, int page, int position) {
		super(type, page, position, null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Set after super.onCreateView, which assigns listView; rows only exist once the load
		// callback has filled members.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View item, int index, long id) {
				Intent intent = new Intent(getActivity(), MemBerGroupActivity.class);
				// Sent as a Serializable extra; index matches members because the adapter shows
				// members in list order.
				intent.putExtra("memberbean", members.get(index));
				intent.putExtra("moudId", position);
				startActivity(intent);
			}
		});
		return view;
	}
}
