package com.dradatro.app.advancedA62944;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.server.AppServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Starts the app as a phone's launcher would, with Robolectric as its host and the server stand-in
 * from stubs/: runs Loading_splashActivity, follows the screens it starts until SlidingActivity
 * shows its menu, and prints what each screen shows. The tests share its helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	public static void main(String[] args) {
		// Exits with 0 only when every test passed, so a script can check the status.
		Result result = JUnitCore.runClasses(StartApp.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		launch(Loading_splashActivity.class, true);
	}

	/** Starts the server stand-in at the app's server_url. */
	public static void startServer() throws Exception {
		URI uri = URI.create(RuntimeEnvironment.getApplication().getString(R.string.server_url));
		AppServer.start(uri.getPort());
	}

	/** Runs the activity as the launcher would, and the screens it starts, until the main screen shows its menu. */
	public static SlidingActivity launch(Class<? extends Activity> first, boolean print) throws Exception {
		startServer();
		// The launcher's intent, so the first screen sees the same ACTION_MAIN start as on a
		// phone.
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		Activity activity = Robolectric.buildActivity(first, intent).setup().get();
		// Ends only at SlidingActivity. A screen that starts nothing makes next() time out after
		// 20 s.
		while (true) {
			if (print) {
				System.out.println(activity.getClass().getSimpleName() + ": " + texts(activity));
			}
			if (activity instanceof SlidingActivity) {
				final SlidingActivity sliding = (SlidingActivity) activity;
				// The menu fills from a server reply after the screen is built, so wait for rows
				// before reading them.
				waitFor(() -> find(sliding.findViewById(R.id.left_frame), ListView.class).getCount() > 0 ? true : null);
				if (print) {
					System.out.println("left drawer: " + texts(sliding.findViewById(R.id.left_frame)));
					System.out.println("right drawer: " + texts(sliding.findViewById(R.id.right_frame)));
				}
				return sliding;
			}
			// The guide screen is passed by tapping the first child of its content view.
			if (activity instanceof HelpActivity) {
				if (print) {
					System.out.println("HelpActivity: the guide image img1, tapped");
				}
				((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).performClick();
			}
			activity = next();
		}
	}

	/** Builds the activity that the app started last. */
	public static Activity next() throws Exception {
		// Each started intent is handed out once, so no screen is built twice. Null means nothing
		// started yet, and waitFor keeps trying.
		Intent intent = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Runs the main looper until the condition gives a value, for at most 20 s. */
	public static <T> T waitFor(Supplier<T> condition) throws InterruptedException {
		// The deadline is checked after each try. With 20 ms sleeps, that allows roughly a
		// thousand tries.
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			// Runs the work queued on the main thread, so results posted there land before the
			// check.
			shadowOf(Looper.getMainLooper()).idle();
			T value = condition.get();
			if (value != null) {
				return value;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
		}
	}

	/** The first view of the type in a view's tree, or null. */
	public static <T extends View> T find(View view, Class<T> type) {
		// Depth first. The view itself is checked before its children.
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		// A view that isn't a ViewGroup ends the loop at once.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The texts that an activity's visible views show, list rows included. */
	public static List<String> texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	/** The texts that a view (shown or not, as a closed drawer) and its visible children show, list rows included. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		collect(view, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// Empty texts are skipped. A TextView's subclasses, such as buttons, are read but not
		// descended into.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		} else if (view instanceof ListView) {
			// Rows are built afresh from the adapter, so rows not laid out, such as those in a
			// closed drawer, still count.
			Adapter adapter = ((AdapterView<?>) view).getAdapter();
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				collect(adapter.getView(i, null, (ViewGroup) view), texts);
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				// Hidden and gone children are skipped. The view passed in is read whatever its
				// visibility.
				if (((ViewGroup) view).getChildAt(i).getVisibility() == View.VISIBLE) {
					collect(((ViewGroup) view).getChildAt(i), texts);
				}
			}
		}
	}
}
