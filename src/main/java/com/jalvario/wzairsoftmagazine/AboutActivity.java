/*
 * Shows the about screen as a plain Activity, so it repeats the preference and ad handling of
 * BaseActivity itself. onCreate reads the saved background index and paints the root layout with
 * the matching bgAboutColor entry. It loads a banner ad only when isOnline() is true. onStart and
 * onStop report the screen to EasyTracker under the same check, and back closes it with a fade.
 */
package com.jalvario.wzairsoftmagazine;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.jalvario.wzairsoftmagazine.utils.Utils;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AboutActivity extends Activity 
{
	private int bgColors;
	private SharedPreferences preferences;
	private static final String PREFS_SETTINGS = "Settings"; 
	private AdRequest adRequest;
	private AdView adView;
	private RelativeLayout rl;
	private Utils U;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.about);
		
		U = new Utils(this);
		// Must run before the background is set, because bgColors is the index used on the next
		// lines; with no saved value it stays 0.
		loadPreferences();
		rl = (RelativeLayout) findViewById(R.id.relativeLayoutAbout);
		rl.setBackgroundResource(U.bgAboutColor[bgColors]);
		
		checkConnectivity();
	}
	
	private void loadPreferences()
	{
		preferences = getSharedPreferences(PREFS_SETTINGS, MODE_PRIVATE);
		if(preferences != null)
		{
			this.bgColors = preferences.getInt("bgColors", bgColors);
		}
	}
	
	private void checkConnectivity()
	{
		if(U.isOnline())
		{
			adView = (AdView) this.findViewById(R.id.adViewAbout);
			adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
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
		// Called right after finish() so the fade replaces the default exit animation.
		this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
	
	@Override
	protected void onDestroy()
	{
		// The ad is only loaded when online
		if(adView != null)
		{
			adView.destroy();
		}
		super.onDestroy();
	}
}
