/*
 * Robolectric tests of app start-up against the local test server. The first runs the splash
 * screen through to the sliding main screen and checks its 19-entry left menu and centre
 * MainFragment; a second splash launch, with the first-run flag cleared, must go to
 * UpDateActivity. The second test stops the server and expects the menu loader's failure toast.
 */
package com.dradatro.app.advancedA62944;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;

import com.dradatro.app.advancedA62944.fragment.MainFragment;
import com.dradatro.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherShowsGuideOnceThenEndsOnMainScreenWithServerMenu() throws Exception {
		SlidingActivity main = StartApp.launch(Loading_splashActivity.class, false);
		ListView menu = StartApp.find(main.findViewById(R.id.left_frame), ListView.class);
		assertEquals(19, menu.getCount());
		assertEquals("首页", menu.getItemAtPosition(0));
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.center_frame) instanceof MainFragment);

		// The first run must have written this flag as false, because reading the default of true
		// would fail the check.
		assertFalse(main.getSharedPreferences("person_info", Context.MODE_PRIVATE).getBoolean("isFirstRun", true));
		Robolectric.buildActivity(Loading_splashActivity.class).setup();
		assertEquals(UpDateActivity.class, StartApp.next().getClass());
	}

	@Test
	public void menuLoaderSaysSoWhenServerDoesNotAnswer() throws Exception {
		// Starting first makes sure a server is registered, since stop has to remove one.
		StartApp.startServer();
		AppServer.stop();
		try {
			Activity loader = Robolectric.buildActivity(UpDateActivity.class).setup().get();
			StartApp.waitFor(() -> loader.isFinishing() ? true : null);
			assertEquals("菜单加载失败，请检查网络", ShadowToast.getTextOfLatestToast());
		} finally {
			// This runs even when an assertion above fails, so later tests still find the server
			// up.
			StartApp.startServer();
		}
	}
}
