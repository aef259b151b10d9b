/*
 * The app's start on this machine, with Robolectric as its host: it serves the magazine's sample
 * feeds (StubServer), resolves the launcher activity from the manifest's MAIN/LAUNCHER intent,
 * runs it to resumed and prints what the main screen shows.
 *
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
package com.jalvario.wzairsoftmagazine.host;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		StubServer server = new StubServer(StubServer.DEFAULT_PORT, new File("stubs/server"));
		try {
			Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setPackage(RuntimeEnvironment.getApplication().getPackageName());
			List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
					.queryIntentActivities(launcher, 0);
			@SuppressWarnings("unchecked")
			Class<? extends Activity> main = (Class<? extends Activity>) Class.forName(found.get(0).activityInfo.name);
			Activity activity = Robolectric.buildActivity(main, launcher).setup().get();
			System.out.println("Started " + main.getSimpleName() + ":");
			print(activity.getWindow().getDecorView());
		} finally {
			server.stop();
		}
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
