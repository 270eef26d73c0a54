package com.dradatro.app.advancedA62944;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.dradatro.app.advancedA62944.fragment.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherEndsOnMainScreenWithServerMenu() throws Exception {
		SlidingActivity main = StartApp.launch(false);
		ListView menu = StartApp.find(main.findViewById(R.id.left_frame), ListView.class);
		assertEquals(19, menu.getCount());
		assertEquals("首页", menu.getItemAtPosition(0));
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.center_frame) instanceof MainFragment);
	}
}
