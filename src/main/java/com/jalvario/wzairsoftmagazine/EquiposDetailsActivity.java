/*
 * Shows one team's profile from Intent extras: name, logo, optional contact rows and a justified
 * description, plus a swipeable strip of up to eight photos. onCreate reads every extra, hides
 * each contact row whose value is empty, and collects the non-empty photo URLs into page_photos,
 * which PhotosAdapter then pages through. Tapping a photo hands the whole list and the tapped
 * index to GalleryActivity. The share menu sends the team name with its YouTube value as plain
 * text, and analytics and the ad load only when U.isOnline reports a connection.
 */
package com.jalvario.wzairsoftmagazine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.ShareActionProvider;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvario.wzairsoftmagazine.imageloader.ImageLoader;
import com.jalvario.wzairsoftmagazine.textjustify.TextViewEx;
import com.jalvario.wzairsoftmagazine.utils.CircleIndicator;
import com.jalvario.wzairsoftmagazine.viewpagertransform.ZoomOutSlideTransformer;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;

public class EquiposDetailsActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Copies of the incoming extras; nombre and youtube are read again later when the share intent
	 * is built.
	 */
	private String nombre, ciudad, pais, email, facebook, twitter, web, youtube, descripcion, logo;
	/**
	 * Photo URLs in the order foto1 to foto8 with empty ones skipped; shared by PhotosAdapter and
	 * passed whole to GalleryActivity.
	 */
	private ArrayList<String> page_photos;
	private ShareActionProvider mShareActionProvider;
	
	private ImageView image;
	private TextViewEx desc;
	private LinearLayout lyMain, lyCountry, lyCity, lyFace, lyEmail, lyTwitt, lyWeb, lyYouTube;
	private TextView txtName, txtCountry, txtCity, txtEmail, txtFace, txtTwitt, txtWeb, txtYouTube;
	
	private ViewPager pager;
	private CircleIndicator customIndicator;
	private PhotosAdapter adapter;
	private ImageLoader loader;
	/**
	 * Last photo view inflated by PhotosAdapter; each new page overwrites it, so it does not point
	 * at any particular visible page.
	 */
	private ImageView photos;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.equipos_details);
		
		// Runs before bgColors is used below as the index into U.bgAboutColor.
		loadPreferences();
		lyMain = (LinearLayout) findViewById(R.id.linearLayoutEquiposDetailsMain);
		image = (ImageView) findViewById(R.id.imageViewLogoEquipoDetails);
		lyCountry = (LinearLayout) findViewById(R.id.linearLayoutPaisEquipo);
		lyCity = (LinearLayout) findViewById(R.id.linearLayoutCiudadEquipo);
		lyEmail = (LinearLayout) findViewById(R.id.linearLayoutEmailEquipo);
		lyFace = (LinearLayout) findViewById(R.id.linearLayoutFacebookEquipo);
		lyTwitt = (LinearLayout) findViewById(R.id.linearLayoutTwitterEquipo);
		lyWeb = (LinearLayout) findViewById(R.id.linearLayoutWebEquipo);
		lyYouTube = (LinearLayout) findViewById(R.id.linearLayoutYoutubeEquipo);
		txtName = (TextView) findViewById(R.id.textViewNombreEquipoDetails);
		txtCountry = (TextView) findViewById(R.id.textViewPaisEquipo);
		txtCity = (TextView) findViewById(R.id.textViewCiudadEquipo);
		txtEmail = (TextView) findViewById(R.id.textViewEmailEquipo);
		txtFace = (TextView) findViewById(R.id.textViewFacebookEquipo);
		txtTwitt = (TextView) findViewById(R.id.textViewTwitterEquipo);
		txtWeb = (TextView) findViewById(R.id.textViewWebEquipo);
		txtYouTube = (TextView) findViewById(R.id.textViewYoutubeEquipo);
		desc = (TextViewEx) findViewById(R.id.textViewEquipoDescripcionDetails);
		customIndicator = (CircleIndicator) findViewById(R.id.indicator_custom);
		pager = (ViewPager) findViewById(R.id.pagerEquipos);
		
		lyMain.setBackgroundResource(U.bgAboutColor[bgColors]);
		loader = new ImageLoader(this);
		adapter = new PhotosAdapter(this);
		Intent intent = getIntent();
		// Every key read below, including foto1 to foto8, must be present with an empty string
		// meaning absent, because equals is called on each returned value.
		if(intent != null){
			page_photos = new ArrayList<String>();
			nombre = intent.getExtras().getString("nombre");
			ciudad = intent.getExtras().getString("ciudad");
			pais = intent.getExtras().getString("pais");
			email = intent.getExtras().getString("email");
			facebook = intent.getExtras().getString("facebook");
			twitter = intent.getExtras().getString("twitter");
			web = intent.getExtras().getString("web");
			youtube = intent.getExtras().getString("youtube");
			descripcion = intent.getExtras().getString("descripcion");
			logo = intent.getExtras().getString("logo");
			txtName.setText(nombre);
			txtName.setTypeface(U.typeFace);
			txtName.setSelectAllOnFocus(true);
			loader.DisplayImage(logo, image);
			
			// An empty value hides the whole row rather than showing a blank field; the same rule
			// repeats for each contact below.
			if (!intent.getExtras().getString("pais").equals("")) {
				txtCountry.setText(pais);
			}
			else{
				lyCountry.setVisibility(View.GONE);
			}
			if (!intent.getExtras().getString("ciudad").equals("")) {
				txtCity.setText(ciudad);
			}
			else{
				lyCity.setVisibility(View.GONE);
			}
			if (!intent.getExtras().getString("email").equals("")) {
				txtEmail.setText(email);
			}
			else{
				lyEmail.setVisibility(View.GONE);
			}
			if (!intent.getExtras().getString("facebook").equals("")) {
				txtFace.setText(facebook);
			}
			else{
				lyFace.setVisibility(View.GONE);
			}
			if (!intent.getExtras().getString("twitter").equals("")) {
				txtTwitt.setText(twitter);
			}
			else{
				lyTwitt.setVisibility(View.GONE);
			}
			if (!intent.getExtras().getString("web").equals("")) {
				txtWeb.setText(web);
			}
			else{
				lyWeb.setVisibility(View.GONE);
			}
			if (!intent.getExtras().getString("youtube").equals("")) {
				txtYouTube.setText(youtube);
			}
			else{
				lyYouTube.setVisibility(View.GONE);
			}
			// Concatenating with an empty string turns the parsed HTML into plain text, so markup
			// such as links or bold is dropped before the justified view lays it out.
			desc.setText(""+Html.fromHtml(descripcion), true);
			
			// Empty slots are skipped, so positions close up: with only foto1 and foto3 set the
			// list holds two URLs and foto3 is at position 1.
			if (!intent.getExtras().getString("foto1").equals("")) {
				page_photos.add(intent.getExtras().getString("foto1"));
			}
			if (!intent.getExtras().getString("foto2").equals("")) {
				page_photos.add(intent.getExtras().getString("foto2"));
			}
			if (!intent.getExtras().getString("foto3").equals("")) {
				page_photos.add(intent.getExtras().getString("foto3"));
			}
			if (!intent.getExtras().getString("foto4").equals("")) {
				page_photos.add(intent.getExtras().getString("foto4"));
			}
			if (!intent.getExtras().getString("foto5").equals("")) {
				page_photos.add(intent.getExtras().getString("foto5"));
			}
			if (!intent.getExtras().getString("foto6").equals("")) {
				page_photos.add(intent.getExtras().getString("foto6"));
			}
			if (!intent.getExtras().getString("foto7").equals("")) {
				page_photos.add(intent.getExtras().getString("foto7"));
			}
			if (!intent.getExtras().getString("foto8").equals("")) {
				page_photos.add(intent.getExtras().getString("foto8"));
			}
		}
		
		// The adapter is attached after page_photos is filled, since getCount reads it and hides
		// the pager when it is empty.
		pager.setAdapter(adapter);
		pager.setPageTransformer(true, new ZoomOutSlideTransformer());
		// The indicator is bound only when there is at least one photo.
		if (adapter.getCount() > 0) {
			customIndicator.setViewPager(pager);
		}
		
		if(U.isOnline()){
			// load adView
			adView(R.id.adViewEquiposDetails);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    getMenuInflater().inflate(R.menu.noticias_details, menu);
	    MenuItem shareItem = menu.findItem(R.id.iNoticiasDetails);
	    // The share provider comes from the item declared in the noticias_details menu inflated
	    // above.
	    mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(shareItem);  
	    // The intent is built once when the menu is created, from the fields read in onCreate.
	    mShareActionProvider.setShareIntent(getDefaultIntent());  
	    return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        // Closes like the back button, with the same fade animation.
	        case android.R.id.home:
	            // app icon in action bar clicked; close this screen.
	            this.finish();
	            overridePendingTransition (R.anim.fade_in, R.anim.fade_out);
	            break;
	        default:
	            break;
	    }
	    return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Shares plain text of the form "name: youtube"; with an empty youtube extra the text ends in
	 * the colon and space.
	 */
	private Intent getDefaultIntent() {
	    Intent intent = new Intent(Intent.ACTION_SEND);
	    intent.putExtra(Intent.EXTRA_TEXT, nombre+": "+youtube);
	    intent.setType("text/plain");
	    return intent;
	}

	@Override
	public void onClick(View v) {
		
	}
	
	/**
	 * Pages over page_photos, inflating one image view per photo and adding it to the activity's
	 * pager.
	 */
	private class PhotosAdapter extends PagerAdapter {

		private Context context;
		
		public PhotosAdapter (Context context){
			this.context = context;
		}

		/**
		 * Also hides the pager when there are no photos, so a team without photos shows no photo
		 * strip; with three photos it returns 3.
		 */
		@Override
		public int getCount() {
			int size = 0;
			if (!page_photos.isEmpty()) {
				size = page_photos.size();
			}
			else{
				pager.setVisibility(View.GONE);
			}
			return size;
		}

		/**
		 * Each page object is its own view, as returned from instantiateItem.
		 */
		@Override
		public boolean isViewFromObject(View v, Object o) {
			return v.equals(o);
		}

		/**
		 * The click listener captures this page's position, so the gallery opens on the tapped
		 * photo.
		 */
		@SuppressLint("InflateParams") 
		@Override
		public Object instantiateItem(final View pager, final int position) {
			
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflater.inflate(R.layout.pager_photos_noticias_ofertas, null, false);
			photos = (ImageView) v.findViewById(R.id.imageViewPagerPhotosOfertas);
			photos.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(EquiposDetailsActivity.this, GalleryActivity.class);
					intent.putStringArrayListExtra("photos_page", page_photos);
					intent.putExtra("position", position);
					startActivity(intent);
					overridePendingTransition (R.anim.fade_in, R.anim.fade_out);
				}
			});
			
			// Loading is handed to ImageLoader; the view shows whatever it delivers.
			loader.DisplayImage(page_photos.get(position), photos);
			
			// Adds to the activity's pager field, not the pager parameter, which shadows it.
			EquiposDetailsActivity.this.pager.addView(v, 0);
			return v;

		}

		/**
		 * Removes the view added in instantiateItem once the pager no longer keeps that page.
		 */
		@Override
		public void destroyItem(View pager, int position, Object view) {
			((ViewPager)pager).removeView((View)view);
		}

		/**
		 * No adapter state is saved; pages are rebuilt from page_photos.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

	}
	
	/**
	 * Each of onStart and onStop checks connectivity on its own before reporting the activity to
	 * analytics.
	 */
	@Override
	protected void onStart() {
		super.onStart();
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
	public void onBackPressed() {
		this.finish();
		overridePendingTransition (R.anim.fade_in, R.anim.fade_out);
	}
}
