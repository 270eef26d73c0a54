/*
 * Shows the member list for one company inside MemBerGroupActivity: init reads the parent's bean
 * and module id and swaps a MemBerListFragment into the center frame.
 */
package com.dradatro.app.advancedA62944;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.dradatro.app.advancedA62944.bean.MemberListBean;
import com.dradatro.app.advancedA62944.fragment.MemBerListFragment;
import com.umeng.analytics.MobclickAgent;

public class MenBerProductListActivity extends FragmentActivity {

	private MemberListBean bean;

	private void init() {
		// getParent only returns the host when this activity runs inside MemBerGroupActivity, and
		// that host's bean must already be set.
		bean = ((MemBerGroupActivity)getParent()).bean;
		int moudId = ((MemBerGroupActivity)getParent()).moudId;
		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();
		
		// replace keeps a single list fragment in the frame; the company id from the parent's bean
		// selects whose list is shown.
		fragmentTransaction.replace(R.id.center_frame, new MemBerListFragment("0", 0, moudId,
				bean.getCompanyId()));
		fragmentTransaction.commit();
	}
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.center_frame);
		init();
	}

	@Override
    public void onPause() {
		// The analytics pause and resume calls are paired so the session for this screen is timed.
		super.onPause();
	    MobclickAgent.onPause(this);
    }
    
	@Override
    public void onResume() {
	    super.onResume();
	    MobclickAgent.onResume(this);
    }

}
