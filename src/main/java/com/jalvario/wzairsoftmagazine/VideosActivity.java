package com.jalvario.wzairsoftmagazine;

/**
 * The magazine's videos page (url_videos), shown as RevistaWebActivity shows a link.
 */
public class VideosActivity extends RevistaWebActivity {

	@Override
	protected String getLink() {
		return getResources().getString(R.string.url_videos);
	}
}
