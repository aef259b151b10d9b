/*
 * Builds the app's main menu screen. onCreate binds the sliding drawer, the menu tiles and the
 * buttons, applies the shared typeface and sends every click to onClick, which maps each view id
 * to the screen it opens. Each tile can be tapped through its RelativeLayout or its Button, and
 * both ids open the same activity. Tile backgrounds are reloaded from SharedPreferences on every
 * onResume, using indexes into arrays held by the Utils instance. Ads load only if Utils reports a
 * connection during onCreate, and analytics follow the same online check in onStart and onStop.
 */
package com.jalvario.wzairsoftmagazine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.jalvario.wzairsoftmagazine.utils.Utils;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

@SuppressLint("NewApi")
public class MainMenuActivity extends Activity implements View.OnClickListener {
	
	
	//SETTINGS
	private int bgColors;
	/**
	 * Name of the SharedPreferences file that loadPreferences reads the "bgColors" key from.
	 */
	private static final String PREFS_SETTINGS = "Settings";
	private SharedPreferences preferences;
	
	//SLIDING PANEL
	private SlidingDrawer drawer;
	private ImageView imgLogo, imageDrawer;
	
	//LAYOUTS	
	private LinearLayout lyBackground, linearRevista, linearNoticias, linearEventos, linearGuia, linearVideos, linearEquipos;
	private RelativeLayout rlRevista, rlNoticias, rlEventos, rlGuia, rlVideos, rlEquipos;
	
	//BUTTONS
	private Button btnFace, btnTwit, btnSettings, btnAbout, btnRevista, btnNoticias, btnVideos, btnEquipos, btnColaboradores, btnEventos;
	
	//TEXTVIEWS
	private TextView txtRevistas, txtNoticias, txtColaboradores, txtEventos, txtVideos, txtRedes;
	
	//UTILS
	private Utils U;
	
	//ADS
	private AdView adView;
	/**
	 * Built only in checkConnectivity's online branch, like adView.
	 */
	private AdRequest adRequest;
	
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_menu);
		
		//UTILS
		U = new Utils(this);
		
		//DRAWER
		drawer = (SlidingDrawer) findViewById(R.id.slidingDrawer);		
		imageDrawer = (ImageView) findViewById(R.id.imageViewDrawer);
		
		// These listeners run only when the drawer moves, after onCreate has assigned imgLogo
		// below. The logo is hidden while the panel is open, and the handle image turns 180
		// degrees between the two states.
		drawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
			
			@Override
			public void onDrawerOpened() {
				imgLogo.setVisibility(View.GONE);				
				imageDrawer.setRotation(0);				
			}
		});
		
		drawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
			
			@Override
			public void onDrawerClosed() {
				imgLogo.setVisibility(View.VISIBLE);
				imageDrawer.setRotation(180);
			}
		});
		
		//IMAGES
		imgLogo = (ImageView) findViewById(R.id.imageViewLogoMenu);		
		
		//LAYOUTS
		lyBackground = (LinearLayout) findViewById(R.id.linearLayoutMainMenu);
		linearRevista = (LinearLayout) findViewById(R.id.layoutButtonRevista);
		linearNoticias = (LinearLayout) findViewById(R.id.layoutButtonNoticias);
		linearEventos = (LinearLayout) findViewById(R.id.layoutButtonEventos);
		linearGuia = (LinearLayout) findViewById(R.id.layoutButtonGuia);
		linearVideos = (LinearLayout) findViewById(R.id.layoutButtonVideos);
		linearEquipos = (LinearLayout) findViewById(R.id.layoutButtonOfertas);
		rlRevista = (RelativeLayout) findViewById(R.id.relativeLayoutRevistas);
		rlNoticias = (RelativeLayout) findViewById(R.id.relativeLayoutNoticias);
		rlEventos = (RelativeLayout) findViewById(R.id.relativeLayoutEventos);
		rlGuia = (RelativeLayout) findViewById(R.id.relativeLayoutGuia);
		rlVideos = (RelativeLayout) findViewById(R.id.relativeLayoutVideos);
		rlEquipos = (RelativeLayout) findViewById(R.id.relativeLayoutEquipos);						
		
		//BUTTONS
		btnFace = (Button) findViewById(R.id.buttonFacebookSlider);
		btnTwit = (Button) findViewById(R.id.buttonTwitterSlider);
		btnSettings = (Button) findViewById(R.id.buttonSettingsSlider);
		btnAbout = (Button) findViewById(R.id.buttonAboutSlider);
		btnRevista = (Button) findViewById(R.id.buttonRevista);
		btnNoticias = (Button) findViewById(R.id.buttonNoticias);
		btnVideos = (Button) findViewById(R.id.buttonVideos);
		btnEquipos = (Button) findViewById(R.id.buttonEquipos);
		btnColaboradores = (Button) findViewById(R.id.buttonColaboradores);
		btnEventos = (Button) findViewById(R.id.buttonEventos);
		
		//TEXTVIEWS
		txtRevistas = (TextView) findViewById(R.id.textViewRevistas);
		txtNoticias = (TextView) findViewById(R.id.textViewNoticias);
		txtVideos = (TextView) findViewById(R.id.textViewVideos);
		txtEventos = (TextView) findViewById(R.id.textViewEventos);
		txtColaboradores = (TextView) findViewById(R.id.textViewColaboradores);
		txtRedes = (TextView) findViewById(R.id.textViewRedes);
		
		// Utils is created at the top of onCreate, so its typeFace is ready before these calls.
		txtRevistas.setTypeface(U.typeFace);
		txtNoticias.setTypeface(U.typeFace);
		txtVideos.setTypeface(U.typeFace);
		txtColaboradores.setTypeface(U.typeFace);
		txtEventos.setTypeface(U.typeFace);
		txtRedes.setTypeface(U.typeFace);
		
		//BUTTONS CLICK LISTENER
		btnFace.setOnClickListener(this);
		btnTwit.setOnClickListener(this);
		btnSettings.setOnClickListener(this);
		btnAbout.setOnClickListener(this);
		btnRevista.setOnClickListener(this);
		btnNoticias.setOnClickListener(this);
		btnVideos.setOnClickListener(this);
		btnEquipos.setOnClickListener(this);
		btnColaboradores.setOnClickListener(this);
		btnEventos.setOnClickListener(this);
		
		//LAYOUTS CLICK LISTENER
		rlRevista.setOnClickListener(this);
		rlNoticias.setOnClickListener(this);
		rlEventos.setOnClickListener(this);
		rlGuia.setOnClickListener(this);
		rlVideos.setOnClickListener(this);
		rlEquipos.setOnClickListener(this);
		
		//NET CHECK
		checkConnectivity();
		
	}

	@Override
	public void onClick(View v) {
		
		// Each drawer button closes an open drawer before starting its screen, so the panel is
		// shut when the user returns. The tile cases come in pairs, one for the layout id and one
		// for the button id, with identical bodies.
		switch (v.getId()) {
			case R.id.buttonFacebookSlider:
			if(drawer.isOpened()){
				drawer.close();
			}
			Intent intent = getOpenFacebookIntent(MainMenuActivity.this);
			startActivity(intent);	 
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			break;
			
			case R.id.buttonTwitterSlider:
				if(drawer.isOpened()){
					drawer.close();
				}
				
				Intent intent2 = getOpenTwitterIntent(MainMenuActivity.this);
				startActivity(intent2);	
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			break;
			
			case R.id.buttonSettingsSlider:
				if(drawer.isOpened()){
					drawer.close();
				}
				
				Intent settingsIntent = new Intent(MainMenuActivity.this, SettingsActivity.class);
				startActivity(settingsIntent);	
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			break;
			
			case R.id.buttonAboutSlider:
				if(drawer.isOpened()){
					drawer.close();
				}
				
				Intent aboutIntent = new Intent(MainMenuActivity.this, AboutActivity.class);
				startActivity(aboutIntent);
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			break;

			case R.id.relativeLayoutRevistas:
				Intent intentRevista = new Intent(MainMenuActivity.this, RevistaActivity.class);
				// The same "loader" extra is set in the buttonRevista case, so RevistaActivity
				// gets the same input from either entry point.
				intentRevista.putExtra("loader", "searchingred");
				startActivity(intentRevista);
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			break;
			
			case R.id.buttonRevista:
				Intent intentRevistaButton = new Intent(MainMenuActivity.this, RevistaActivity.class);
				intentRevistaButton.putExtra("loader", "searchingred");
				startActivity(intentRevistaButton);
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			break;	
			
			case R.id.relativeLayoutNoticias:
				Intent intentNoticias = new Intent(MainMenuActivity.this, NoticiaActivity.class);
				startActivity(intentNoticias);	
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			break;
			
			case R.id.buttonNoticias:
				Intent intentNoticiasButton = new Intent(MainMenuActivity.this, NoticiaActivity.class);
				startActivity(intentNoticiasButton);	
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			break;
			
			case R.id.relativeLayoutEventos:
				Intent eventosIntent = new Intent(MainMenuActivity.this, EventosActivity.class);
				startActivity(eventosIntent);	
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			break;
			
			case R.id.buttonEventos:
				Intent eventosIntentButton = new Intent(MainMenuActivity.this, EventosActivity.class);
				startActivity(eventosIntentButton);	
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			break;
			
			// The Guia layout and the Colaboradores button both open ColaboradorActivity.
			case R.id.relativeLayoutGuia:
				Intent intentColaboradores = new Intent(MainMenuActivity.this, ColaboradorActivity.class);
				startActivity(intentColaboradores);
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			break;
			
			case R.id.buttonColaboradores:
				Intent intentColaboradoresButton = new Intent(MainMenuActivity.this, ColaboradorActivity.class);
				startActivity(intentColaboradoresButton);
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			break;
			
			case R.id.relativeLayoutVideos:
				Intent intentVideos = new Intent(MainMenuActivity.this, VideosActivity.class);
				startActivity(intentVideos);
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			break;
			
			case R.id.buttonVideos:
				Intent intentVideosButton = new Intent(MainMenuActivity.this, VideosActivity.class);
				startActivity(intentVideosButton);
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			break;
			
			case R.id.relativeLayoutEquipos:
				Intent equiposIntent = new Intent(MainMenuActivity.this, EquiposActivity.class);
				startActivity(equiposIntent);
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			break;
			
			case R.id.buttonEquipos:
				Intent equiposIntentButton = new Intent(MainMenuActivity.this, EquiposActivity.class);
				startActivity(equiposIntentButton);
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			break;

			// Views without a matching id, such as the background layouts, which never get this
			// listener, fall through here and do nothing.
			default:
			break;
		}
		
	}
	
	/**
	 * When online, loads the banner into the layout's AdView. When offline, it only shows a
	 * dismissable alert, so adView stays null. onDestroy depends on that.
	 */
	private void checkConnectivity() {
		if (U.isOnline()) {			
			//ADS VIEW
			adView = (AdView)this.findViewById(R.id.adViewMainMenu); 
		    adRequest = new AdRequest.Builder().build();
		    adView.loadAd(adRequest);			
		} else {
			new AlertDialog.Builder(this)
			.setTitle(getResources().getString(R.string.app_name))
			.setMessage(getResources().getString(R.string.no_connection_menu))
			.setPositiveButton(android.R.string.yes,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.dismiss();							
						}
					}).setIcon(android.R.drawable.ic_dialog_alert).show();
		}
	}
	
	/**
	 * getPackageInfo throws when the Facebook app package is not installed. The catch then returns
	 * a plain web URL instead of the profile URI from resources, so a VIEW intent is always
	 * returned.
	 */
	private Intent getOpenFacebookIntent(Context context) {

		   try {
		       context.getPackageManager().getPackageInfo("com.facebook.katana", 0); 
		       return new Intent(Intent.ACTION_VIEW, Uri.parse(context.getResources().getString(R.string.facebook_profile)));
		   } catch (Exception e) {
		       return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.example/sample.page")); 
		   }
		}
	
	/**
	 * Same pattern as getOpenFacebookIntent. If the Twitter package is present, the intent uses
	 * the twitter_profile string resource. Any exception falls back to the fixed web address.
	 */
	private Intent getOpenTwitterIntent(Context context){
		try {
		       context.getPackageManager().getPackageInfo("com.twitter.android", 0); 
		       return new Intent(Intent.ACTION_VIEW, Uri.parse(context.getResources().getString(R.string.twitter_profile)));
		} catch (Exception e) {
		       return new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.example/samplepage")); 
		}
	}
	
	/**
	 * paso must be a valid index into every array used here. Up to 6, only bgButtonsMenu and
	 * bgButtonsMenu2 are used: for paso 3, Noticias, Videos and Equipos get bgButtonsMenu[3],
	 * while Eventos and Guia get bgButtonsMenu2[3]. From 7 up, each tile reads its own array, so
	 * paso 7 gives Noticias bgButtonsMenu2[7], Eventos bgButtonsMenu3[7], and so on through
	 * bgButtonsMenu6[7].
	 */
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	private void getBackgroundColor(int paso){

		lyBackground.setBackgroundResource(U.bgAboutColor[paso]);
		linearRevista.setBackgroundResource(U.bgButtonsMenu[paso]);
		
		if (paso > 6) {
			linearNoticias.setBackgroundResource(U.bgButtonsMenu2[paso]);
			linearEventos.setBackgroundResource(U.bgButtonsMenu3[paso]);
			linearGuia.setBackgroundResource(U.bgButtonsMenu4[paso]);
			linearVideos.setBackgroundResource(U.bgButtonsMenu5[paso]);
			linearEquipos.setBackgroundResource(U.bgButtonsMenu6[paso]);
		} else {
			linearNoticias.setBackgroundResource(U.bgButtonsMenu[paso]);
			linearEventos.setBackgroundResource(U.bgButtonsMenu2[paso]);
			linearGuia.setBackgroundResource(U.bgButtonsMenu2[paso]);
			linearVideos.setBackgroundResource(U.bgButtonsMenu[paso]);
			linearEquipos.setBackgroundResource(U.bgButtonsMenu[paso]);			
		}

		
	}
	
	/**
	 * Called from every onResume, so a value saved while another screen was in front is applied
	 * when this one comes back. If the key is missing, the current field value is the default,
	 * which is 0 on the first resume.
	 */
	private void loadPreferences(){
		preferences = getSharedPreferences(PREFS_SETTINGS, MODE_PRIVATE);
		
		if (preferences != null) {
			bgColors = preferences.getInt("bgColors", bgColors);
		}
		//UTILS
		U = new Utils(this);
		getBackgroundColor(bgColors);
	}
	
	@Override
	public void onResume(){
		loadPreferences();
		super.onResume();
	}
	
	@Override
	protected void onStart() {
	    super.onStart();
	    
	    // Connectivity is checked again here, apart from the check in onStart.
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
		// A failure in trimCache is only logged, and the exit below still happens.
		try {
			U.trimCache(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Ends the whole process instead of just finishing this activity.
		System.exit(0);
		
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
	
	@Override
	protected void onDestroy() {
		
		// The ad view only exists when the app started online
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
	
	
}
