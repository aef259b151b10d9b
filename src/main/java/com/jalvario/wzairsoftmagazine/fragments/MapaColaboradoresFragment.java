/*
 * Shows one collaborator's location on a Google map inside a tab, with a button that starts
 * navigation and a share action, or shows a "no map" panel instead. onCreateView first reads the
 * colour index and the coordinates, which come from static fields of ColaboradoresDetailsActivity.
 * It then picks the panel or the map layout, and on the map path it checks Google Play services
 * before calling getMapa. getMapa runs again on each onResume until a map is obtained, and
 * setUpMap runs once for each map obtained, because map stays non-null until onDestroyView clears
 * it.
 */
package com.jalvario.wzairsoftmagazine.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.ShareActionProvider;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvario.wzairsoftmagazine.ColaboradoresDetailsActivity;
import com.jalvario.wzairsoftmagazine.R;
import com.jalvario.wzairsoftmagazine.imageloader.ImageLoader;
import com.jalvario.wzairsoftmagazine.utils.Utils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapaColaboradoresFragment extends Fragment implements View.OnClickListener {
	
	/**
	 * Null means "not set up yet" to getMapa; onDestroyView resets it so that the next view sets
	 * up its own map.
	 */
	private GoogleMap map;
	private SharedPreferences preferences;
	/**
	 * SharedPreferences file that the list fragments also read for the colour index.
	 */
	private static final String PREFS_SETTINGS = "Settings";
	private Utils U;
	private View view;
	/**
	 * Index into U.bgButtonsMenu taken from settings; 0 when the key was never stored.
	 */
	private int bgColors;
	private Button btnGPS;
	/**
	 * Parsed in loadPreferences from the detail activity's strings; 0.0 in either coordinate hides
	 * the map.
	 */
	private double latitud;
	private double longitud;
	private RelativeLayout relativeNoMap;
	private TextView txtMapa, txtNoDisponible;
	private LinearLayout linearGPS;
	private FragmentManager fm;
	private FrameLayout frame;
	/**
	 * Assigned when the menu is created; carries the share intent.
	 */
	private ShareActionProvider mShareActionProvider;
	
	// Snippet
	private Marker marker;
	/**
	 * Info-window pieces created in setUpMap and reused by every call of the adapter's
	 * getInfoContents.
	 */
	private ImageLoader loader;
	private ImageView img;
	private View v;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.colaboradores_mapa_fragment, container, false);
		
		U = new Utils(getActivity());
		
		// Must run before the branch below, because it fills bgColors, latitud and longitud.
		loadPreferences();
		
		relativeNoMap = (RelativeLayout) view.findViewById(R.id.relativeLayoutNoMap);
		txtMapa = (TextView) view.findViewById(R.id.textViewNoMap1);
		txtNoDisponible = (TextView) view.findViewById(R.id.textViewNoMap2);
		linearGPS = (LinearLayout) view.findViewById(R.id.linearLayoutGPS);
		frame = (FrameLayout) view.findViewById(R.id.frameLayoutMapa);
		
		btnGPS = (Button) view.findViewById(R.id.buttonGPS);
		btnGPS.setTypeface(U.typeFace);
		// bgColors indexes the array directly, so a stored index past its end throws here.
		btnGPS.setBackgroundResource(U.bgButtonsMenu[bgColors]);
		btnGPS.setOnClickListener(this);
		
		// Either value exactly 0.0 counts as no location; for example, latitude "0" with a real
		// longitude still shows the panel.
		if(latitud == 0.0 || longitud == 0.0){
			
			linearGPS.setVisibility(View.GONE);
			frame.setVisibility(View.GONE);
			relativeNoMap.setVisibility(View.VISIBLE);
			
			txtMapa.setTypeface(U.typeFace);
			txtNoDisponible.setTypeface(U.typeFace);
			
			// No share item here, since there are no coordinates to share.
			setHasOptionsMenu(false);
		}else{
			
			// Anything but SUCCESS shows the error dialog and leaves the map unset for now.
			int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());
            if (status != ConnectionResult.SUCCESS) { 
            	int requestCode = 10;
                Dialog dialog = GooglePlayServicesUtil.getErrorDialog(status, getActivity(), requestCode);
                dialog.show();
            } else { 
                getMapa();
            }
            
            // Lets onCreateOptionsMenu add the share action on this path.
            setHasOptionsMenu(true);
		}
		
		return view;
	}
	
	// Barra de acción
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Reuses the news detail menu through the activity's inflater; its iNoticiasDetails item
		// carries the ShareActionProvider.
		getActivity().getMenuInflater().inflate(R.menu.noticias_details, menu);
		
		MenuItem item = menu.findItem(R.id.iNoticiasDetails);
		mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(item);
		// Built once, when the menu is created, from the already parsed coordinates.
		mShareActionProvider.setShareIntent(getDefaultIntent());
	    
	 	super.onCreateOptionsMenu(menu, inflater);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buttonGPS:
			// Double concatenation gives, for example, "google.navigation:q=40.4,-3.7", which asks
			// a navigation app for a route to that point.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + latitud + "," + longitud));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
			startActivity(intent);
			
			break;

		default:
			break;
		}
	}
	
	private Intent getDefaultIntent() {
	 	Intent intent = new Intent(Intent.ACTION_SEND);
	 	// The text is the name, a colon and a newline, then the parsed latitude and the detail
	 	// activity's longitude string, separated by a space.
	 	intent.putExtra(Intent.EXTRA_TEXT, "Coordenadas GPS de " + ColaboradoresDetailsActivity.nombre + ":" + "\n" + latitud + " " + ColaboradoresDetailsActivity.longitud);
	 	intent.setType("text/plain");
	 	return intent;
	}
	
	private void loadPreferences(){
		
		// The same file and key are read by the news and offers lists.
		preferences = getActivity().getSharedPreferences(PREFS_SETTINGS, Context.MODE_PRIVATE);
	    
        if(preferences != null){
        	bgColors = preferences.getInt("bgColors", 0);
        }
        
        // Double.parseDouble throws NullPointerException on null and NumberFormatException on
        // non-numeric text, and either one fails onCreateView.
        latitud = Double.parseDouble(ColaboradoresDetailsActivity.latitud);
        longitud = Double.parseDouble(ColaboradoresDetailsActivity.longitud);
	}
	
	private void getMapa(){
		
		// Once map is set, the repeated calls from onResume do nothing.
		if (map == null) {
			fm = getChildFragmentManager();
			
            // The map fragment of this fragment's layout belongs to its child fragment manager.
            // getMap can return null when the map is not ready; setup then waits for the next
            // onResume.
            map = ((SupportMapFragment) fm.findFragmentById(R.id.map)).getMap();
            
            if (map != null) {
            	setUpMap();
			}
        }
	}
	
	@SuppressLint("InflateParams")
	private void setUpMap() {
		GoogleMapOptions options = new GoogleMapOptions()
	     .camera(CameraPosition.fromLatLngZoom(new LatLng(latitud, longitud), 10))
	     .compassEnabled(true)
	     .mapType(GoogleMap.MAP_TYPE_NORMAL)
	     .rotateGesturesEnabled(true)
	     .scrollGesturesEnabled(true)
	     .tiltGesturesEnabled(true)
	     .zoomControlsEnabled(true)
	     .zoomGesturesEnabled(true)
	     .zOrderOnTop(true);
	     
        // Establecer la camara al punto.
	    LatLng coordinates = new LatLng(latitud, longitud);
	    // Camera at zoom 17, turned 45 degrees and tilted 70 degrees over the point; animateCamera
	    // moves there from the current view.
	    CameraPosition cameraPosition = new CameraPosition.Builder()
	    	 .target(coordinates)
		     .zoom(17) //Zoom
		     .bearing(45) // Orientacion de la camara 0-360º en sentido de las agujas del reloj
		     .tilt(70) // Grados en los que se inclina la camara
		     .build();
	    
	    CameraUpdate camUpd = CameraUpdateFactory
	    	 .newCameraPosition(cameraPosition);
	    
        map.animateCamera(camUpd);
       
       // Colocar el marker
       	marker = map.addMarker(new MarkerOptions()
            .position(new LatLng(latitud, longitud))
            .icon(BitmapDescriptorFactory.fromResource(R.drawable.transparent_snippet)));
       	
        // The loader fills img with the logo each time the info window is drawn.
        loader = new ImageLoader(getActivity());
        // Inflated without a parent because the map draws it as info-window content and it is
        // never added to a layout.
        v = getActivity().getLayoutInflater().inflate(R.layout.snippet_layout, null);
        img = (ImageView) v.findViewById(R.id.imageViewSnippet);
        
        map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

			// Returning null keeps the map's default frame and makes it call getInfoContents.
			@Override
			public View getInfoWindow(Marker marker) {
				// Marco por defecto; solo se personaliza el contenido
				return null;
			}
			
			@Override
			public View getInfoContents(Marker marker) {
				// The same view v is returned on every call, with its image loaded again from the
				// logotipo URL.
				loader.DisplayImage(ColaboradoresDetailsActivity.logotipo, img);
				
				return v;
			}
		});
       	
        options.describeContents();
		
		// Opens the window at once, so the logo shows without a tap on the marker.
		marker.showInfoWindow();
	}
	
	// Recargar mapa al volver de onPause
	@Override
	public void onResume() {
		super.onResume();
		
		// Retries when an earlier getMap returned null.
		getMapa();
	}
	
	@Override
	public void onDestroyView()
	{
	    try 
	    {
	        // The map fragment is removed when the pager detaches this tab, so that the next view
	        // inflates a new one. The child manager counts its state as saved once stopped, hence
	        // the commit allowing state loss; a screen being destroyed removes nothing.
	        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.map);
	        
	        if (isDetached())
	            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
	        
	        // The next getMapa then fetches and sets up the map of the new view.
	        map = null;
	    }
	    catch (Exception e){
	        // Errors are printed and swallowed, so super.onDestroyView still runs.
	        e.printStackTrace();
	    }
	 
	    super.onDestroyView();
	}
}
