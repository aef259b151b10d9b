/*
 * Downloads the collaborators feed and shows it in a ViewPager with three action-bar tabs, one
 * page per tab. onCreate builds the tabs and a page listener that keep pager and tabs in step both
 * ways. checkConnectivity then either starts DescargarColaboradores and an ad, or shows the
 * no-internet layout. The task parses the feed off the UI thread into the static colaboradores
 * list. Only on success does it create the pager adapter, so here the adapter is never set before
 * the list is filled; on failure the loader is hidden and a toast is shown.
 */
package com.jalvario.wzairsoftmagazine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvario.wzairsoftmagazine.adapters.Colaboradores;
import com.jalvario.wzairsoftmagazine.adapters.PagerAdapterFragmentColaboradores;
import com.jalvario.wzairsoftmagazine.imageloader.TypefaceSpan;
import com.jalvario.wzairsoftmagazine.rss.XMLParserColaboradores;
import com.jalvario.wzairsoftmagazine.utils.Utils;
import com.jalvario.wzairsoftmagazine.viewpagertransform.CubeOutTransformer;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;

/*
 *  Clase ColaboradoresActivity 
 *  
 *  Funcionamiento:
 *  Recibimos el feed por XML.
 *  
 *  Una vez obtenemos todos los datos del XML, creamos el adapter del
 *  ViewPager con 3 pestañas (tiendas, campos y proveedores).
 * 
 */
@SuppressLint("NewApi")
public class ColaboradorActivity extends BaseActivity implements ActionBar.TabListener {
	
	private FragmentManager fm;
	private PagerAdapterFragmentColaboradores pagerAdapter;
	private SpannableString s1;
	private TextView txtPubli;
	private String feedURL;
	private ViewPager viewPager;
	private LinearLayout lyMain;
	private RelativeLayout rl;
	private ActionBar.Tab tab1, tab2, tab3;
	
	private RelativeLayout rlNoNet;
	/**
	 * This field hides BaseActivity's U of the same name, so methods of this class see null until
	 * onCreate assigns it.
	 */
	private Utils U;
	
	//ArrayList de colaboradores;
	public static ArrayList<Colaboradores> colaboradores;
	
	@SuppressWarnings("unused")
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.colaboradores); 
		
		// Needed because super.onCreate filled only the hidden BaseActivity field; without it the
		// bgAboutColor and isOnline() calls below would throw on a null U.
		U = new Utils(this);
		
		loadPreferences();
		
		s1 = new SpannableString(getResources().getString(R.string.colabora));
		s1.setSpan (new TypefaceSpan (this, "IMPACT.TTF"), 0, s1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ab.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		
		txtPubli = (TextView) findViewById(R.id.textViewPubliColaboradores);
		txtPubli.setText(s1);
		
		viewPager = (ViewPager) findViewById(R.id.pagerColaboradores);
		fm = getSupportFragmentManager();
		
		lyMain = (LinearLayout) findViewById(R.id.linearLayoutColaboradoresMain);
		lyMain.setBackgroundResource(U.bgAboutColor[bgColors]);
		
		rl = (RelativeLayout) findViewById(R.id.layoutLoadingColaboradores);
		rlNoNet = (RelativeLayout) findViewById(R.id.relativeLayoutNoInternet);
		
		feedURL = getResources().getString(R.string.url_colaboradores);
		
		ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				// Swiping selects the matching tab, and onTabSelected then sets the same page, so
				// tabs and pages do not drift apart.
				ab.setSelectedNavigationItem(position);
			}
		};
		
		viewPager.setOnPageChangeListener(pageChangeListener);
		
		tab1 = ab.newTab().setText(R.string.tiendas).setTabListener(this).setIcon(R.drawable.tab_tiendas_icon);
		tab2 = ab.newTab().setText(R.string.campos).setTabListener(this).setIcon(R.drawable.tab_campos_icon);
		tab3 = ab.newTab().setText(R.string.proveedores).setTabListener(this).setIcon(R.drawable.tab_proveedores_icon);
		
		// Adding the first tab selects it and calls onTabSelected with position 0; the add order
		// fixes positions 0, 1 and 2, which become the pager indexes.
		ab.addTab(tab1);
		ab.addTab(tab2);
		ab.addTab(tab3);
		
		checkConnectivity();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch(item.getItemId()) {
		
			case android.R.id.home:
				this.finish();
				this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
				break;

		}
		return super.onOptionsItemSelected(item);
	}
	
	private void initColaboradores()
	{		
		pagerAdapter = new PagerAdapterFragmentColaboradores(fm);
		viewPager.setAdapter(pagerAdapter);
		// Set here, after a successful parse, because only then has the colaboradores list been
		// filled.
		viewPager.setPageTransformer(true, new CubeOutTransformer());
	}
	
	@Override
	public void onTabReselected(ActionBar.Tab t, FragmentTransaction ft) {}

	@Override
	public void onTabSelected(ActionBar.Tab t, FragmentTransaction ft)
	{
		viewPager.setCurrentItem(t.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab t, FragmentTransaction ft) {}
	
	private void checkConnectivity()
	{
		if(U.isOnline())
		{
			// The ad is requested together with the download, so it loads even if the feed later
			// fails.
			new DescargarColaboradores(this, feedURL).execute();
			adView(R.id.adViewColaboradores);
		}
		
		else
		{	
			// Offline, the loader and the pager are hidden and only the no-internet layout stays
			// visible, with the tabs still in the bar.
			rl.setVisibility(View.GONE);
			viewPager.setVisibility(View.GONE);
			rlNoNet.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		if(U.isOnline())
		{
			EasyTracker.getInstance(this).activityStart(this);
		}
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		if(U.isOnline())
		{
			EasyTracker.getInstance(this).activityStop(this);
		}
	}
	
	@Override
	public void onBackPressed()
	{
		this.finish();
		this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
	
	private class DescargarColaboradores extends AsyncTask<Void, Void, Void>
	{
		private String feedUrl;
		private boolean ok;
		private Context ctx;
		
		public DescargarColaboradores(Context c, String url)
		{
			this.feedUrl = url;
			this.ctx = c;
		}
		
		@Override
		protected void onPreExecute()
		{
			// Runs on the UI thread before doInBackground, showing the loader in place of the
			// pager.
			rl.setVisibility(View.VISIBLE);
			viewPager.setVisibility(View.GONE);
		}
		
		@Override
		protected Void doInBackground(Void... voids) 
		{
			try
			{
				// Runs on a worker thread; any exception from building or running the parser marks
				// the download as failed instead of reaching the UI.
				XMLParserColaboradores parser = new XMLParserColaboradores(feedUrl);
				colaboradores = parser.parse();
				ok = true;
			}
			
			catch(Exception e)
			{
				e.printStackTrace();
				ok = false;
			}
			
			return null;
		}
		
		@Override
		protected void onPostExecute(Void voids)
		{
			// On failure the loader shown in onPreExecute() is hidden and only a toast is shown.
			if(ok)
			{
				rl.setVisibility(View.GONE);
				viewPager.setVisibility(View.VISIBLE);
				initColaboradores();
			}
			
			else
			{
				rl.setVisibility(View.GONE);
				Toast.makeText(ctx, "No se han podido descargar los datos de la guía.\nHa ocurrido un error obteniendo los datos.", Toast.LENGTH_LONG).show();
			}
		}
	}
}
