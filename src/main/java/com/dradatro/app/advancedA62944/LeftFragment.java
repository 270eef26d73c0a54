/*
 * Builds the left menu as a plain ListView that shows the loaded menu's names in server order; a
 * tap hands the row position to the host activity. Row positions therefore equal indexes into the
 * menu list, which is also how module pages pick their titles.
 */
package com.dradatro.app.advancedA62944;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dradatro.app.advancedA62944.bean.LeftAppInfoBean;
import com.dradatro.app.advancedA62944.bean.LeftAppInfoList;
import com.dradatro.app.advancedA62944.fragment.IChangeFragment;

import java.util.ArrayList;
import java.util.List;

/** 左屏: the module menu; a tap switches the centre to that module. */
public class LeftFragment extends Fragment {
	private ListView left_lv;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		left_lv = new ListView(getActivity());
		// The host activity must implement IChangeFragment, or the cast throws ClassCastException
		// on the first tap.
		left_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				((IChangeFragment) getActivity()).changeFragment(position);
			}
		});
		return left_lv;
	}

	/**
	 * Needs onCreateView to have run first, since left_lv is only set there.
	 */
	public ArrayAdapter<String> getAdapter(LeftAppInfoList applistinfo) {
		List<String> names = new ArrayList<String>();
		for (LeftAppInfoBean bean : applistinfo.getList()) {
			names.add(bean.getMenuName());
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
				names);
		left_lv.setAdapter(adapter);
		return adapter;
	}
}
