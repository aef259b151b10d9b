/*
 * Robolectric test of the videos screen: opened from the menu it loads videos.html from the local
 * server, and opened again while offline it loads no URL and shows the no-internet panel instead
 * of the web view.
 */
package com.jalvario.wzairsoftmagazine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

public class VideosTest extends AppTestBase {

	@Test
	public void videosOpensTheVideosPageAndOfflineTheNoInternetPanel() {
		MainMenuActivity menu = start(MainMenuActivity.class, new Intent(Intent.ACTION_MAIN));
		menu.findViewById(R.id.relativeLayoutVideos).performClick();
		VideosActivity videos = follow(menu, VideosActivity.class);
		assertEquals("http://127.0.0.1:8765/videos.html", shadowOf(videos.webView).getLastLoadedUrl());

		// Offline is set after the first opening; the second opening goes through buttonVideos, a
		// different view from relativeLayoutVideos.
		offline();
		menu.findViewById(R.id.buttonVideos).performClick();
		VideosActivity offline = follow(menu, VideosActivity.class);
		assertNull(shadowOf(offline.webView).getLastLoadedUrl());
		assertTrue(visible(offline, R.id.relativeLayoutNoInternet));
		assertFalse(visible(offline, R.id.webViewRevista));
	}
}
