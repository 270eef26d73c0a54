/*
 * Opens the member module from the main screen and checks its list, a member's tabbed page, the
 * detail tab's fields and dialling, the banner viewer and the product tab. The shadows below let
 * TabHost, TabSpec and the activity group run their framework code. getParent reads the real
 * parent field so that child activities find their group. openMemberModule waits for the list to
 * fill, openMember taps a row, and detail waits for the first tab to show a name.
 */
package com.dradatro.app.advancedA62944;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.dradatro.app.advancedA62944.tool.Info;
import com.dradatro.app.advancedA62944.view.PdImagViewPager;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the member page with shadows that defer to the framework, so that its TabActivity creates its children.
 * Naming the app's package gives these shadows a sandbox of their own, apart from the other tests' shadows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.dradatro.app.advancedA62944", shadows = { MemberTest.FrameworkTabHost.class, MemberTest.FrameworkTabSpec.class,
		MemberTest.RealParentActivity.class, MemberTest.RealActivityGroup.class, MemberTest.RealTabActivity.class,
		MemberTest.SandboxPackageManager.class })
public class MemberTest {

	// These two shadows add no methods of their own.
	@Implements(TabHost.class)
	public static class FrameworkTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class FrameworkTabSpec {
	}

	@Implements(Activity.class)
	public static class RealParentActivity extends ShadowActivity {
		@RealObject
		private Activity real;

		/**
		 * mParent is set for activities embedded by an activity group; returning it lets tab
		 * children reach MemBerGroupActivity, and top-level activities fall back to the default.
		 */
		@Implementation
		@Override
		public Activity getParent() {
			Activity parent = ReflectionHelpers.getField(real, "mParent");
			return parent != null ? parent : super.getParent();
		}
	}

	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends RealParentActivity {
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends RealParentActivity {
	}

	@Implements(className = "android.app.ApplicationPackageManager")
	public static class SandboxPackageManager extends ShadowApplicationPackageManager {
		/**
		 * Gives the package manager a fixed sandbox package name for callers that ask for one.
		 */
		@Implementation
		protected String getSdkSandboxPackageName() {
			return "com.android.sdksandbox";
		}
	}

	private ListView members;

	@Before
	public void openMemberModule() throws Exception {
		// Sets the activity thread's mSystemContext to the application's base context before the
		// member page creates its tab children.
		ReflectionHelpers.setField(RuntimeEnvironment.getActivityThread(), "mSystemContext",
				RuntimeEnvironment.getApplication().getBaseContext());
		SlidingActivity main = StartApp.launch(UpDateActivity.class, false);
		// Position 2 is the member module, as in MainScreenTest's PAGES.
		main.changeFragment(2);
		// Members load asynchronously; the wait returns the centre list once it has rows.
		members = StartApp.waitFor(() -> {
			ListView list = StartApp.find(main.findViewById(R.id.center_frame), ListView.class);
			return list.getCount() > 0 ? list : null;
		});
	}

	private MemBerGroupActivity openMember(int index) throws Exception {
		members.performItemClick(null, index, index);
		return (MemBerGroupActivity) StartApp.next();
	}

	private static Activity detail(MemBerGroupActivity group) throws Exception {
		// The first tab's activity is registered as tab1; it counts as ready once its name view
		// has text.
		Activity detail = group.getLocalActivityManager().getActivity("tab1");
		StartApp.waitFor(() -> ((TextView) detail.findViewById(R.id.name)).length() > 0 ? true : null);
		return detail;
	}

	@Test
	public void memberModuleListsMembersAndOpensTheirPage() throws Exception {
		assertEquals("[华北机械有限公司, 江南纺织厂]", StartApp.texts(members).toString());
		MemBerGroupActivity group = openMember(1);
		assertEquals("企业会员", ((TextView) group.findViewById(R.id.conn_tv_title)).getText().toString());
		// Row 1 is the second member, so its bean carries company id C2.
		assertEquals("C2", group.bean.getCompanyId());
		Activity detail = detail(group);
		// This member has no web address and no banners, so both sections are hidden.
		assertEquals(View.GONE, detail.findViewById(R.id.ll_company_internet).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.my_viewpager).getVisibility());
	}

	@Test
	public void detailShowsMemberAndDialsWithoutDashes() throws Exception {
		Activity detail = detail(openMember(0));
		// The parent of the name view holds the detail texts, read in layout order; the phone is
		// shown with dashes.
		assertEquals("[华北机械有限公司, 北京-北京, 朝阳区建国路1号, 电话：, 010-5555-1234, http://www.example.com]",
				StartApp.texts((View) detail.findViewById(R.id.name).getParent()).toString());
		assertEquals("<p>专业生产工程机械</p>",
				shadowOf((WebView) detail.findViewById(R.id.intro)).getLastLoadDataWithBaseURL().data);
		assertEquals("华北机械有限公司 39.9087 116.4605", Info.companyName + " " + Info.memberDetailLat + " "
				+ Info.memberDetailLng);
		detail.findViewById(R.id.ll_company_mobile).performClick();
		Intent dial = MainScreenTest.nextStarted();
		// Dialling strips the dashes: 010-5555-1234 becomes 01055551234.
		assertEquals("tel:01055551234", dial.getDataString());
	}

	@Test
	public void tappedBannerOpensViewerAtThatImage() throws Exception {
		PdImagViewPager banners = (PdImagViewPager) detail(openMember(0)).findViewById(R.id.my_viewpager);
		assertEquals(3, banners.getAdapter().getCount());
		// Clearing the memory cache and pausing the loader keeps the viewer's images from loading
		// while the page numbers are checked.
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().pause();
		((View) banners.getAdapter().instantiateItem(banners, 2)).performClick();
		Activity viewer = StartApp.next();
		TextView shown = (TextView) viewer.findViewById(R.id.firstnum);
		// Numbers are one-based: index 2 of three shows 3/3, and moving to page 0 shows 1.
		assertEquals("3/3", shown.getText() + "/" + ((TextView) viewer.findViewById(R.id.lastnum)).getText());
		ViewPager pager = (ViewPager) viewer.findViewById(R.id.pager);
		pager.setCurrentItem(0);
		assertEquals("1", shown.getText().toString());
		// After resuming, the wait ends only when every built viewer page shows its sale_img.
		ImageLoader.getInstance().resume();
		StartApp.waitFor(() -> {
			for (int i = 0; i < pager.getChildCount(); i++) {
				if (pager.getChildAt(i).findViewById(R.id.sale_img).getVisibility() != View.VISIBLE) {
					return null;
				}
			}
			return true;
		});
	}

	@Test
	public void secondTabListsMemberProducts() throws Exception {
		MemBerGroupActivity group = openMember(0);
		// Tapping the second tab switches to tab2 and starts the underline animation.
		group.findViewById(R.id.Tab2).performClick();
		assertEquals("tab2", group.getTabHost().getCurrentTabTag());
		assertNotNull(group.findViewById(R.id.img_line).getAnimation());
		Activity products = group.getLocalActivityManager().getActivity("tab2");
		assertEquals(MenBerProductListActivity.class, products.getClass());
		// The product tab fills its list asynchronously, so the rows are waited for before their
		// names are read.
		ListView list = StartApp.waitFor(() -> {
			ListView rows = StartApp.find(products.findViewById(R.id.center_frame), ListView.class);
			return rows.getCount() > 0 ? rows : null;
		});
		assertEquals("[小型挖掘机, 装载机]", StartApp.texts(list).toString());
	}
}
