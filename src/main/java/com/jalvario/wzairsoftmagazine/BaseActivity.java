/*
 * Common base for the app's screens that use the support action bar. onCreate reads the saved
 * background index, creates U and sets the bar to show the logo, an up arrow and the title drawn
 * with the IMPACT.TTF span. Subclasses call super.onCreate first and then rely on ab, U and
 * bgColors. adView(id) loads a banner into a view of the subclass layout and keeps it in the field
 * so onDestroy can release it.
 */
package com.jalvario.wzairsoftmagazine;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.MenuItem;

import com.jalvario.wzairsoftmagazine.imageloader.TypefaceSpan;
import com.jalvario.wzairsoftmagazine.utils.Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class BaseActivity extends ActionBarActivity {
	
	protected AdView adView;
	protected BaseActivity baseActivity;
	protected Resources resources;
	protected ActionBar ab;
	protected SharedPreferences preferences;
	protected AdRequest adRequest;
	
	protected static final String PREFS_SETTINGS = "Settings";
	
	protected CharSequence mTitle;
	protected SpannableString s;
	protected Utils U;
	
	protected int bgColors = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		baseActivity = this;
		resources = getResources();
		
		loadPreferences();
		
		U = new Utils(this);
		
		s = new SpannableString(getResources().getString(R.string.title_revista));
		s.setSpan (new TypefaceSpan (this, "IMPACT.TTF"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		ab = getSupportActionBar();
		ab.setDisplayOptions(ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_SHOW_HOME
				| ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
		ab.setIcon(R.drawable.notification_logo);
		ab.setTitle(s);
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
	
	protected void loadPreferences()
	{
		preferences = getSharedPreferences(PREFS_SETTINGS, MODE_PRIVATE);
		if(preferences != null)
		{
			// The current value is the default, so when the key is missing bgColors keeps 0 and
			// index 0 is used.
			bgColors = preferences.getInt("bgColors", bgColors);
		}
	}
	
	protected void adView(int id)
	{
		// Needs the subclass layout already set with setContentView, or findViewById finds nothing
		// for id.
		adView = (AdView) this.findViewById(id);
		adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
	
	@Override
	protected void onDestroy() { 
		// The ad is only loaded when online
		if(adView != null)
		{
			adView.destroy(); 
		}
		super.onDestroy(); 
	}
	
}
