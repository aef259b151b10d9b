package com.jalvario.wzairsoftmagazine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Shows a web page, the "link" extra, in a WebView themed like the other screens. Offline, the
 * no-internet panel shows instead. Home and back close it with the fade.
 */
public class RevistaWebActivity extends BaseActivity {

	protected WebView webView;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.revista_web);

		LinearLayout lyMain = (LinearLayout) findViewById(R.id.linearLayoutRevistaWebMain);
		lyMain.setBackgroundResource(U.bgAboutColor[bgColors]);
		webView = (WebView) findViewById(R.id.webViewRevista);

		if (U.isOnline()) {
			webView.getSettings().setJavaScriptEnabled(true);
			webView.setWebViewClient(new WebViewClient());
			webView.loadUrl(getLink());
		} else {
			webView.setVisibility(View.GONE);
			findViewById(R.id.relativeLayoutNoInternet).setVisibility(View.VISIBLE);
		}
	}

	/** The address to show. */
	protected String getLink() {
		return getIntent().getStringExtra("link");
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
}
