/*
 * Shows two RSS feeds, news and offers, in a two-page ViewPager linked to action bar tabs. When
 * online, onCreate starts a background task that parses both feed URLs from resources into the
 * static lists. Only when both succeed is the pager adapter attached. When offline, the loading
 * view and the pager are hidden and a no-connection layout is shown. Page swipes select the
 * matching tab, and tab selection moves the pager and swaps the header image.
 */
package com.jalvario.wzairsoftmagazine;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jalvario.wzairsoftmagazine.adapters.NoticiasOfertas;
import com.jalvario.wzairsoftmagazine.adapters.PagerAdapterFragmentNoticiasOfertas;
import com.jalvario.wzairsoftmagazine.rss.XMLParser;
import com.jalvario.wzairsoftmagazine.viewpagertransform.CubeOutTransformer;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;

public class NoticiaActivity extends BaseActivity implements
		ActionBar.TabListener {

	private FragmentManager fm;

	private ViewPager viewPager;

	private PagerAdapterFragmentNoticiasOfertas pagerAdapter;
	
	/**
	 * Filled by XMLParserNoticiasOfertas. The pager adapter is created only after both have been
	 * assigned on a successful run.
	 */
	public static ArrayList<NoticiasOfertas> noticias, ofertas;

	private ImageView img;

	private ActionBar.Tab tab1, tab2;

	private LinearLayout lyMain;

	private RelativeLayout rl, rlNoNet;

	private String feedURLNoticias, feedURLOfertas;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.noticias);

		// Runs before bgColors is used to pick the background below.
		loadPreferences();
		
		// CONFIG ACTIONBAR
		ab.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		lyMain = (LinearLayout) findViewById(R.id.linearLayoutNoticiasMain);
		lyMain.setBackgroundResource(U.bgAboutColor[bgColors]);

		viewPager = (ViewPager) findViewById(R.id.pagerNoticiasOfertas);

		fm = getSupportFragmentManager();

		rl = (RelativeLayout) findViewById(R.id.relativeLayoutNoticias);
		rlNoNet = (RelativeLayout) findViewById(R.id.relativeLayoutNoInternet);
		img = (ImageView) findViewById(R.id.imageViewNoticiasOfertas);

		feedURLNoticias = getResources().getString(R.string.feed_url_noticias);
		feedURLOfertas = getResources().getString(R.string.feed_url_ofertas);

		// Keeps the tab bar in step with swipes. The reverse direction is handled in
		// onTabSelected.
		ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);

				ab.setSelectedNavigationItem(position);
			}

		};

		viewPager.setOnPageChangeListener(pageChangeListener);

		tab1 = ab.newTab().setText(R.string.noticias)
				.setTabListener(this).setIcon(R.drawable.tab_noticias_icon);
		tab2 = ab.newTab().setText(R.string.ofertas)
				.setTabListener(this).setIcon(R.drawable.tab_ofertas_icon);

		ab.addTab(tab1);
		ab.addTab(tab2);

		checkConnectivity();
	

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			this.finish();
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			break;

		default:
			break;
		}
		// The home case has already finished the activity, and the item is still passed to the
		// superclass.
		return super.onOptionsItemSelected(item);
	}

	private void initNoticiasOfertas() {
		pagerAdapter = new PagerAdapterFragmentNoticiasOfertas(fm);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setPageTransformer(true, new CubeOutTransformer());
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// Tab positions match page positions: 0 is news and 1 is offers, which also picks the
		// header logo.
		viewPager.setCurrentItem(tab.getPosition());

		if (tab.getPosition() == 1) {
			img.setImageResource(R.drawable.ofertas_logo);
		} else {
			img.setImageResource(R.drawable.noticias_logo);
		}
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

	}

	/**
	 * Offline, the loading layout and the pager are hidden for good on this screen, because the
	 * task never runs.
	 */
	private void checkConnectivity() {
		if (U.isOnline()) {
			new XMLParserNoticiasOfertas(this, feedURLNoticias, feedURLOfertas).execute();
			adView(R.id.adViewNoticias);
		} else {
			rl.setVisibility(View.GONE);
			viewPager.setVisibility(View.GONE);
			rlNoNet.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Fetches both feeds off the UI thread. The loading layout is visible from onPreExecute until
	 * onPostExecute.
	 */
	private class XMLParserNoticiasOfertas extends AsyncTask<Void, Void, Void> {

		private boolean ok;
		private String feedUrlNoticias, feedUrlOfertas;
		private Context ctx;

		public XMLParserNoticiasOfertas(Context ctx, String url, String url2) {
			this.feedUrlNoticias = url;
			this.feedUrlOfertas = url2;
			this.ctx = ctx;
		}

		@Override
		protected void onPreExecute() {
			rl.setVisibility(View.VISIBLE);
			viewPager.setVisibility(View.GONE);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// Any exception ends the try block: if the news parse fails, the offers feed is
				// never parsed. If only the offers parse fails, noticias is already replaced while
				// ofertas keeps its earlier value.
				XMLParser noti = new XMLParser(feedUrlNoticias);
				XMLParser ofer = new XMLParser(feedUrlOfertas);
				noticias = noti.parse();
				ofertas = ofer.parse();
				ok = true;
			} catch (Exception e) {
				e.printStackTrace();
				ok = false;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void args) {
			if (ok) {
				rl.setVisibility(View.GONE);
				viewPager.setVisibility(View.VISIBLE);
				initNoticiasOfertas();
			} else {
				rl.setVisibility(View.GONE);
				Toast.makeText(
						ctx,
						"No se han podido descargar las Noticias.\nHa ocurrido un error obteniendo los datos",
						Toast.LENGTH_LONG).show();
			}
		}

	}

	@Override
	protected void onStart() {
		super.onStart();

		// Analytics follow the same online check as the main menu, evaluated separately at start
		// and stop.
		if (U.isOnline()) {
			EasyTracker.getInstance(this).activityStart(this);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

		if (U.isOnline()) {
			EasyTracker.getInstance(this).activityStop(this);
		}
	}
	
	@Override
	public void onBackPressed(){
		this.finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

}
