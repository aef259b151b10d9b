/*
 * Shows one news or offer item whose fields arrive as Intent extras: a title, a cover image,
 * justified body and spec text, and up to eight photos in a swipeable pager. onCreate reads the
 * extras and fills page_photos with the non-empty photo URLs. It then binds PhotosAdapter, which
 * builds one page per URL with the shared loader; tapping a page opens GalleryActivity at that
 * photo. The share menu item and the web-version button both use the link extra. Analytics start
 * and stop only while U.isOnline() is true, and onDestroy trims the cache.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvario.wzairsoftmagazine.imageloader.ImageLoader;
import com.jalvario.wzairsoftmagazine.textjustify.TextViewEx;
import com.jalvario.wzairsoftmagazine.utils.CircleIndicator;
import com.jalvario.wzairsoftmagazine.viewpagertransform.ZoomOutSlideTransformer;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;

public class NoticiasDetailsActivity extends BaseActivity implements View.OnClickListener {
	
	private ShareActionProvider mShareActionProvider;
	private ImageLoader loader;
	private ArrayList<String> page_photos;
	private LinearLayout lyMain;
	private CircleIndicator customIndicator;
	private ViewPager pager;
	private PhotosAdapter adapter;
	private Button btnVersion;
	private TextView titulo;
	private ImageView portada, fotos;
	private TextViewEx contenido, ficha;
	private String descripcion, link, noticiaOferta;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.noticias_details);
		
		// bgColors indexes the theme arrays below and is read inside loadPreferences, so this call
		// must stay above them.
		loadPreferences();
			
		if (U.isOnline())
		   adView(R.id.adViewNotiDetails);
		
		lyMain = (LinearLayout) findViewById(R.id.linearLayoutNoticiasDetailsMain);
		customIndicator = (CircleIndicator) findViewById(R.id.indicator_custom);
		pager = (ViewPager) findViewById(R.id.pagerNoticias);
		btnVersion = (Button) findViewById(R.id.buttonNoticiasDetailsVersionWeb);
		titulo = (TextView) findViewById(R.id.textViewTitleNoticiasDetails);
		portada = (ImageView) findViewById(R.id.imageViewPortadaNoticiasDetails);
		contenido = (TextViewEx) findViewById(R.id.textViewNoticiasContenidoDetails);
		ficha = (TextViewEx) findViewById(R.id.textViewNoticiasContenido2Details);
		
		lyMain.setBackgroundResource(U.bgAboutColor[bgColors]);
		btnVersion.setBackgroundResource(U.bgButtonsMenu3_1[bgColors]);
		btnVersion.setOnClickListener(this);
		
		loader = new ImageLoader(this);
		adapter = new PhotosAdapter(this);
		
		Intent intent = getIntent();
		
		if (intent != null) {
			
			noticiaOferta = intent.getExtras().getString("NoticiaOferta");
			// The list must exist before pager.setAdapter below, because the adapter's getCount
			// reads it.
			page_photos = new ArrayList<String>();
			titulo.setText(intent.getExtras().getString("title"));
			descripcion = intent.getExtras().getString("descripcion");
			loader.DisplayImage(intent.getExtras().getString("portada"), portada);
			// Each Html.fromHtml result is turned into a plain String by the "" + concatenation,
			// so only the text reaches the view and the HTML styling spans are dropped.
			contenido.setText("" + Html.fromHtml(descripcion) + Html.fromHtml(intent.getExtras().getString("contenido")), true);
			ficha.setText("" + Html.fromHtml(intent.getExtras().getString("ficha")), true);
			
			link = intent.getExtras().getString("link");
			
			// Each key is added only when its value is not empty, so order is kept and gaps close
			// up: foto1 "a", foto2 "", foto3 "b" gives [a, b] and a two-page pager.
			if (!intent.getExtras().getString("foto1").equals(""))
			    page_photos.add(intent.getExtras().getString("foto1"));
			if (!intent.getExtras().getString("foto2").equals(""))
				page_photos.add(intent.getExtras().getString("foto2"));
			if (!intent.getExtras().getString("foto3").equals(""))
				page_photos.add(intent.getExtras().getString("foto3"));
			if (!intent.getExtras().getString("foto4").equals(""))
				page_photos.add(intent.getExtras().getString("foto4"));
			if (!intent.getExtras().getString("foto5").equals(""))
				page_photos.add(intent.getExtras().getString("foto5"));
			if (!intent.getExtras().getString("foto6").equals(""))
				page_photos.add(intent.getExtras().getString("foto6"));
			if (!intent.getExtras().getString("foto7").equals(""))
				page_photos.add(intent.getExtras().getString("foto7"));
			if (!intent.getExtras().getString("foto8").equals(""))
				page_photos.add(intent.getExtras().getString("foto8"));
			
			titulo.setTypeface(U.typeFace);
			titulo.setSelectAllOnFocus(true);
			portada.setAdjustViewBounds(true);
			
		}
		
		pager.setAdapter(adapter);
		pager.setPageTransformer(true, new ZoomOutSlideTransformer());
		
		// The indicator is attached only when there is at least one photo; with none, getCount has
		// already hidden the pager.
		if (adapter.getCount() > 0)
	        customIndicator.setViewPager(pager);
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		getMenuInflater().inflate(R.menu.noticias_details, menu);
		MenuItem shareItem = menu.findItem(R.id.iNoticiasDetails);
		// The share intent is built from link and noticiaOferta, which onCreate has already set by
		// the time the menu is inflated.
		mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(shareItem);
		mShareActionProvider.setShareIntent(getDefaultIntent());
		
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
	    switch (item.getItemId()) {
	        case android.R.id.home:
	        	finish();
	        	overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	            break;
	        default:
	        	break;
	    }

	    return super.onOptionsItemSelected(item);
	    
	}
	
	private Intent getDefaultIntent() {
		
		Intent intent = new Intent(Intent.ACTION_SEND);
		
		// Only the exact value "Oferta" selects the offer prefix; any other value gets the news
		// prefix.
		if (noticiaOferta.equals("Oferta"))
			intent.putExtra(Intent.EXTRA_TEXT, "Oferta de WZ Airsoft Magazine: " + link);
		else
		    intent.putExtra(Intent.EXTRA_TEXT, "Noticia de WZ Airsoft Magazine: " + link);
		
		intent.setType("text/plain");
		
		return intent;
		
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
			case R.id.buttonNoticiasDetailsVersionWeb:
				
				Intent intent = new Intent(this, RevistaWebActivity.class);
				intent.putExtra("link", link);
				startActivity(intent);
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
				
				break;
			default:
				break;
		}
		
	}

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
		// Finishing directly, without calling super, lets the fade animation replace the default
		// back transition.
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
	
	@Override
	protected void onDestroy() {
	   super.onDestroy();
	   
	   try {
		   // A failure while trimming is printed and not rethrown, so destruction still completes.
		   U.trimCache(this);
	   } catch (Exception e) {
		   e.printStackTrace();
	   }
	   
	}
	
	/**
	 * Serves one page per entry in page_photos and uses each page's inflated View as its own key
	 * object.
	 */
	private class PhotosAdapter extends PagerAdapter {

		private Context context;
		
		public PhotosAdapter(Context context) {

			this.context = context;
			
		}
		
		@Override
		public int getCount() {
			
			int photos = 0;
			
			// With no photos the pager is hidden
			if (!page_photos.isEmpty())
			    photos = page_photos.size();
			else
				pager.setVisibility(View.GONE);
			
			return photos;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			
			// instantiateItem returns the page View itself as the key, so a plain equality check
			// matches them.
			return view.equals(object);
		}
		
		@SuppressLint("InflateParams")
		@Override
		public Object instantiateItem(View container, final int position) {
			
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The layout is inflated with no parent; it is attached to the activity's pager
			// further down.
			View v = inflater.inflate(R.layout.pager_photos_noticias_ofertas, null, false);
			// fotos is a single field shared by all pages and is overwritten each time a page is
			// built; this method uses it only before returning.
			fotos = (ImageView) v.findViewById(R.id.imageViewPagerPhotosOfertas);
			fotos.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					Intent intent = new Intent(NoticiasDetailsActivity.this, GalleryActivity.class);
					intent.putStringArrayListExtra("photos_page", page_photos);
					// position is the index into page_photos, so the gallery opens on the photo
					// that was tapped.
					intent.putExtra("position", position);
					startActivity(intent);
					overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
					
				}
			});
			
			loader.DisplayImage(page_photos.get(position), fotos);
			// The page is inserted as the pager's first child and then returned as its own key.
			pager.addView(v, 0);
			
			return v;
		}
		
		/**
		 * Removes the page View that instantiateItem created, using the same object as the key.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			
			((ViewPager) container).removeView((View) object);
			
		}
		
		@Override
		public Parcelable saveState() {
			// No adapter state is saved, so pages are rebuilt from page_photos.
			return null;
		}
		
	}

}
