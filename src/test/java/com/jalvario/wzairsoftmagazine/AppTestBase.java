/*
 * Gives every Robolectric test in the app a fresh copy of the stubs/server tree, served by a
 * StubServer on the default port. The copy is made before each test and the server is stopped
 * after it. Tests may rewrite a feed in the copy through writeFeed. Helpers set device state (no
 * network, saved theme) and pump the main looper until asynchronous work has posted back. They
 * also start and follow activities, and read back share text, the shown pager page, background
 * resources and visibility.
 */
package com.jalvario.wzairsoftmagazine;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.ShareActionProvider;
import android.view.View;
import android.view.ViewGroup;

import com.jalvario.wzairsoftmagazine.host.StubServer;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Serves a copy of the sample feeds (stubs/server) that a test may change, on the app's port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	protected File feeds;
	protected StubServer server;

	@Before
	public void startServer() throws Exception {
		// A new temporary folder per test means a feed rewritten by one test is never seen by the
		// next.
		feeds = tmp.newFolder("server");
		copy(new File("stubs/server"), feeds);
		server = new StubServer(StubServer.DEFAULT_PORT, feeds);
	}

	@After
	public void stopServer() {
		// The null check lets a test stop the server early to simulate a feed that is down; this
		// @After call then does nothing.
		if (server != null) {
			server.stop();
			server = null;
		}
	}

	/**
	 * Copies the tree recursively, overwriting existing files. If from is not a readable
	 * directory, listFiles returns null and the loop throws.
	 */
	private static void copy(File from, File to) throws Exception {
		for (File f : from.listFiles()) {
			File t = new File(to, f.getName());
			if (f.isDirectory()) {
				t.mkdir();
				copy(f, t);
			} else {
				Files.copy(f.toPath(), t.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}

	protected void writeFeed(String name, String text) throws Exception {
		// Replaces the whole file. The name is relative to the served root, so later downloads see
		// the new text.
		Files.write(new File(feeds, name).toPath(), text.getBytes("UTF-8"));
	}

	protected static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	protected static void offline() {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network info, the app's connectivity checks see the device as offline.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	protected static void theme(int bgColors) {
		// commit writes synchronously, so an activity started right after reads the saved theme.
		app().getSharedPreferences("Settings", 0).edit().putInt("bgColors", bgColors).commit();
	}

	/** Runs the main looper, letting background work post back, until the condition holds. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		// Each round runs 50 ms of main-looper time and then sleeps 20 ms of real time so
		// background threads can progress. The limit is 15 seconds of real time. Because the
		// condition is tested after idling, waitFor(() -> true) just flushes the looper once.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
		}
	}

	protected static <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup drives the activity through create, start and resume until it is visible.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the activity that the given one asked for last, with its intent. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
		// This consumes the recorded intent. If none was started it is null and the call throws,
		// and a different target class fails the assertion.
		Intent next = shadowOf(from).getNextStartedActivity();
		org.junit.Assert.assertEquals(expected.getName(), next.getComponent().getClassName());
		return start(expected, next);
	}

	/**
	 * Builds the screen's action bar menu, as the bar does, and returns the text of the intent that
	 * its share provider was given.
	 */
	protected static String shareOf(Object owner, android.app.Activity activity) throws Exception {
		// A fragment adds its items through its own onCreateOptionsMenu; otherwise the activity's
		// menu is built.
		MenuBuilder menu = new MenuBuilder(activity);
		if (owner instanceof android.support.v4.app.Fragment) {
			((android.support.v4.app.Fragment) owner).onCreateOptionsMenu(menu, activity.getMenuInflater());
		} else {
			activity.onCreateOptionsMenu(menu);
		}
		// The item R.id.iNoticiasDetails must carry a ShareActionProvider, or the assertion fails.
		ShareActionProvider provider = (ShareActionProvider) MenuItemCompat.getActionProvider(menu.findItem(R.id.iNoticiasDetails));
		assertNotNull(provider);
		// getDeclaredMethod finds getDefaultIntent only on the owner's own class, not on a
		// superclass.
		Method intent = owner.getClass().getDeclaredMethod("getDefaultIntent");
		intent.setAccessible(true);
		return ((Intent) intent.invoke(owner)).getStringExtra(Intent.EXTRA_TEXT);
	}

	/** The page that the pager shows now. */
	protected static View page(ViewGroup pager) throws Exception {
		// The looper is flushed so a page change takes effect first. The page on screen is the
		// child whose left edge equals the pager's scroll offset.
		waitFor(() -> true);
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				return pager.getChildAt(i);
			}
		}
		throw new AssertionError("no page shown");
	}

	protected static int resId(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	protected static int background(Activity activity, int id) {
		return resId(activity.findViewById(id).getBackground());
	}

	protected static boolean visible(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}
}
