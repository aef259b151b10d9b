/*
 * Shows one collaborator in three tabbed pages, information, photos and map, held in a ViewPager.
 * onCreate first copies every field of the starting intent into public static fields. It then
 * builds the pager adapter and tabs, so the values are in place before any page is created. The ad
 * loads only when isOnline() is true. Tabs and pages are kept in step both ways, and home or back
 * closes the screen with a fade.
 */
package com.jalvario.wzairsoftmagazine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.jalvario.wzairsoftmagazine.adapters.PagerAdapterFragmentColaboradoresDetails;
import com.jalvario.wzairsoftmagazine.imageloader.TypefaceSpan;
import com.jalvario.wzairsoftmagazine.viewpagertransform.CubeOutTransformer;
import com.google.analytics.tracking.android.EasyTracker;

/*
 * Clase ColaboradoresDetailsActivity
 *
 *  Funcionamiento:
 *  Esta clase ha heredado de la clase BaseActivity la vista de ActionBar.
 *  
 *  Se crean 3 pestañas (información, fotos y mapa)
 */

@SuppressLint("ShowToast")
@SuppressWarnings("deprecation")
public class ColaboradoresDetailsActivity extends BaseActivity implements ActionBar.TabListener
{
	private FragmentManager fm;
	private SpannableString s1;
	private PagerAdapterFragmentColaboradoresDetails pagerAdapter;
	private Intent intent;
	private ViewPager viewPagerDetails;
	private LinearLayout lyMain;
	
	/**
	 * Static so other classes can read the current collaborator without the intent; each onCreate
	 * overwrites them, so they hold the most recently opened entry.
	 */
	public static String nombre;
 	public static String direccion;
 	public static String ciudad; 
 	public static String telefono;
 	public static String email;
 	public static String foto1;
 	public static String foto2;
 	public static String foto3; 
 	public static String foto4; 
 	public static String descripcion;
 	public static String facebook;
 	public static String twitter;
 	public static String web; 
 	public static String latitud;
 	public static String longitud;
 	public static String valor; 
 	public static String logotipo;
 	public static String logo2;
	
	private ActionBar.Tab tab1, tab2, tab3;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.colaboradores_details);
		
		intent = getIntent();
		
		// Runs before the pager adapter is created below, so the static fields are filled when the
		// pages are built.
		loadData();
		loadPreferences();
		
		// U here is the BaseActivity field set in super.onCreate, so it is ready for this check.
		if(U.isOnline())
		{
			adView(R.id.adViewColaboradoresDetails);
		}
		
		s1 = new SpannableString(getResources().getString(R.string.colabora));
		s1.setSpan (new TypefaceSpan (this, "IMPACT.TTF"), 0, s1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Tab mode is set before any tab is added; the adds at the end of onCreate then select the
		// first tab.
		ab.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		
		lyMain = (LinearLayout) findViewById(R.id.linearLayoutColaboradoresDetailsMain);
		lyMain.setBackgroundResource(U.bgAboutColor[bgColors]);
		
		viewPagerDetails = (ViewPager) findViewById(R.id.pagerColaboradoresDetails);
		fm = getSupportFragmentManager();
		
		ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener()
		{
	
			@Override
			public void onPageSelected(int position) 
			{
				super.onPageSelected(position);
				// Swiping selects the matching tab, whose onTabSelected moves the pager to the
				// same page.
				ab.setSelectedNavigationItem(position);
			}
		};
		
		viewPagerDetails.setOnPageChangeListener(pageChangeListener);
				
		pagerAdapter = new PagerAdapterFragmentColaboradoresDetails(fm);
		viewPagerDetails.setAdapter(pagerAdapter);
		viewPagerDetails.setPageTransformer(true, new CubeOutTransformer());
		
		// Add order fixes tab positions 0, 1 and 2, which onTabSelected uses directly as pager
		// indexes.
		tab1 = ab.newTab().setText(R.string.informacion).setTabListener(this).setIcon(android.R.drawable.ic_menu_info_details);
		tab2 = ab.newTab().setText(R.string.fotos).setTabListener(this).setIcon(android.R.drawable.ic_menu_gallery);
		tab3 = ab.newTab().setText(R.string.mapa).setTabListener(this).setIcon(android.R.drawable.ic_menu_mapmode);
		
		ab.addTab(tab1);
		ab.addTab(tab2);
		ab.addTab(tab3);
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
	
	private void loadData()
	{	
		// getExtras() returns null when the intent carries no extras, and this line would then
		// throw, so the caller must put them; a single missing key just leaves its field null.
		nombre = intent.getExtras().getString("nombre");
		direccion = intent.getExtras().getString("direccion");
		ciudad = intent.getExtras().getString("ciudad");
		telefono = intent.getExtras().getString("telefono");
		email = intent.getExtras().getString("email");
		latitud = intent.getExtras().getString("latitud");
		longitud = intent.getExtras().getString("longitud");
		foto1 = intent.getExtras().getString("foto1");
		foto2 = intent.getExtras().getString("foto2");
		foto3 = intent.getExtras().getString("foto3");
		foto4 = intent.getExtras().getString("foto4");
		facebook = intent.getExtras().getString("facebook"); 
		twitter = intent.getExtras().getString("twitter");
		web = intent.getExtras().getString("web");
		descripcion = intent.getExtras().getString("descripcion");
		valor = intent.getExtras().getString("valor");
		// The extra is read under the key logo but stored in logotipo.
		logotipo = intent.getExtras().getString("logo");
		logo2 = intent.getExtras().getString("logo2");
	}

	@Override
	public void onTabReselected(ActionBar.Tab t, FragmentTransaction ft) {}

	@Override
	public void onTabSelected(ActionBar.Tab t, FragmentTransaction ft) 
	{
		viewPagerDetails.setCurrentItem(t.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab t, FragmentTransaction ft) {}
	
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
	
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		// Adds nothing to outState; on recreation onCreate reads the same intent again and refills
		// the fields.
		super.onSaveInstanceState(outState);
	}	
}
