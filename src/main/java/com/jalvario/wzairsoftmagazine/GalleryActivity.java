/*
 * Full-screen pager over the photo URLs passed in "photos_page", opening at the index in
 * "position" (0 if absent) with a cube transition. GalleryAdapter inflates one image view per URL
 * and loads it through ImageLoader, and back closes with a fade.
 */
package com.jalvario.wzairsoftmagazine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.jalvario.wzairsoftmagazine.imageloader.ImageLoader;
import com.jalvario.wzairsoftmagazine.viewpagertransform.CubeOutTransformer;

import java.util.ArrayList;

public class GalleryActivity extends Activity {
	
	private ViewPager pager;
	private int position;
	private ArrayList<String> page_photos;
	private ImageLoader loader;
	private ImageView fotos;
	private Intent intent;
	private GalleryAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_images);
		
		intent = getIntent();
		// The list extra must be present, since GalleryAdapter.getCount reads it directly.
		page_photos = intent.getStringArrayListExtra("photos_page");
		position = intent.getIntExtra("position", 0);
		
		loader = new ImageLoader(this);
		pager = (ViewPager) findViewById(R.id.gallery_pager);
	    adapter = new GalleryAdapter(this, position);
		pager.setAdapter(adapter);
		pager.setPageTransformer(true, new CubeOutTransformer());
		// Jumps to the tapped photo; with a position of 2 the third URL shows first.
		pager.setCurrentItem(position, true);
	}
	
	/**
	 * True only when an active network exists and reports itself connected.
	 */
	private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }
    
    @Override
	protected void onStart() {
		super.onStart();
		isOnline();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		isOnline();
	}
	
	@Override
	public void onBackPressed() {
		this.finish();
		overridePendingTransition (R.anim.fade_in, R.anim.fade_out);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	private class GalleryAdapter extends PagerAdapter {

		private Context context;
		
		public GalleryAdapter (Context context, int position){
			this.context = context;
		}

		/**
		 * Returns the URL count and hides the pager when there are none.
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

		@Override
		public boolean isViewFromObject(View v, Object o) {
			return v.equals(o);
		}

		/**
		 * Each page is added at index 0 of the activity's pager, which the parameter of the same
		 * name shadows.
		 */
		@SuppressLint("InflateParams") 
		@Override
		public Object instantiateItem(View pager, final int position) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflater.inflate(R.layout.pager_photos_noticias_ofertas, null, false);
			fotos = (ImageView) v.findViewById(R.id.imageViewPagerPhotosOfertas);
			
			loader.DisplayImage(page_photos.get(position), fotos);
			
			GalleryActivity.this.pager.addView(v, 0);
			return v;
		}

		/**
		 * Removes the page view added in instantiateItem.
		 */
		@Override
		public void destroyItem(View pager, int position, Object view) {
			((ViewPager)pager).removeView((View)view);
		}

		/**
		 * Nothing is saved; pages are rebuilt from page_photos.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

	}
}
