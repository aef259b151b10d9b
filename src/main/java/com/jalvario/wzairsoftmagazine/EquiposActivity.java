/*
 * Lists teams downloaded from a feed and opens a detail screen for the one tapped. onCreate finds
 * the layouts and calls initEquipos. When online, initEquipos starts DescargarEquipos and an ad;
 * otherwise it shows the no-internet layout. The reload menu item runs initEquipos again. The task
 * parses the feed off the UI thread into equipos and then calls initListView, which shows either
 * the no-teams layout or a list backed by that same ArrayList. onItemClick copies the tapped
 * team's fields into intent extras for EquiposDetailsActivity.
 */
package com.jalvario.wzairsoftmagazine;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jalvario.wzairsoftmagazine.adapters.Equipos;
import com.jalvario.wzairsoftmagazine.adapters.EquiposAdapter;
import com.jalvario.wzairsoftmagazine.rss.XMLParserEquipos;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;

/**
 * Clase EquiposActivity
 * 
 * Funcionamiento de esta clase:
 * Recibimos el XML con los datos de los equipos.
 * Una vez tenemos todos los datos volcados a una lista (ArrayList<Equipos>)
 * creamos el adapter para poder crear el ListView.
 * 
 * Cuando pulsemos sobre uno de los items del listview, toda la información concerniente
 * a cada uno, lo obtenemos por medio de equipos.get(position).
 * Estos datos los pasamos al bundle a traves del Intent.putExtra y lanzamos
 * la ventana de detalle del Equipo.
 * 
 * Todos los datos los obtenemos directamente del XML en tiempo de ejecución
 * 
 */

public class EquiposActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	
	private String feedURL;
	private RelativeLayout rl, rlNoNet, rlNoTeam;
	private ListView listViewEquipos;
	/**
	 * Filled only by DescargarEquipos; it stays null until the first success, and a failed
	 * download leaves the earlier list in place.
	 */
	private ArrayList<Equipos> equipos;
	private EquiposAdapter adapter;
	private LinearLayout lyMain;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.equipos);
		
		loadPreferences();
			
		lyMain = (LinearLayout) findViewById(R.id.linearLayoutEquiposMain);		
		// Uses the U and bgColors that super.onCreate set up; bgColors indexes bgAboutColor.
		lyMain.setBackgroundResource(U.bgAboutColor[bgColors]);
		
		rl = (RelativeLayout) findViewById(R.id.relativeLayoutEquipos);
		rlNoNet = (RelativeLayout) findViewById(R.id.relativeLayoutNoInternet);
		rlNoTeam = (RelativeLayout) findViewById(R.id.relativeLayoutNoEquipos);
		
		listViewEquipos = (ListView) findViewById(R.id.listViewEquipos);
		listViewEquipos.setOnItemClickListener(this);
		
		// Read once here and reused by every reload.
		this.feedURL = getResources().getString(R.string.feed_url_equipos);
		
		initEquipos();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Reuses the ofertas menu, whose iReloadOfertas item acts here as the reload for teams.
		this.getMenuInflater().inflate(R.menu.ofertas, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{		
		switch(item.getItemId()) {
		
			case android.R.id.home:
				this.finish();
				this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
				break;
				
			case R.id.iReloadOfertas:
				// Each reload starts a new download and also requests a new ad through adView.
				initEquipos();
				break;
		
		}		
		
		return super.onOptionsItemSelected(item);
	}
		
	private void initEquipos()
	{
		if(U.isOnline())
		{
			new DescargarEquipos(this, feedURL).execute();
			adView(R.id.adViewEquipos);
		}
		
		else
		{
			rl.setVisibility(View.GONE);
			listViewEquipos.setVisibility(View.GONE);
			rlNoNet.setVisibility(View.VISIBLE);
		}
	}
	
	public void initListView()
	{
		// Both a null list, before any successful download, and an empty feed show the no-teams
		// layout and hide the rest.
		if(equipos == null || equipos.isEmpty())
		{
			rlNoTeam.setVisibility(View.VISIBLE);
			listViewEquipos.setVisibility(View.GONE);
			rl.setVisibility(View.GONE);
			rlNoNet.setVisibility(View.GONE);
		}
		
		else
		{
			rl.setVisibility(View.GONE);
			listViewEquipos.setVisibility(View.VISIBLE);
			// The adapter gets the same list object, so a list position is also an index into
			// equipos in onItemClick.
			adapter = new EquiposAdapter(this, equipos, bgColors);
			listViewEquipos.setAdapter(adapter);
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// position comes from the list built on equipos, so equipos.get(position) is the tapped
		// team; each getter result is turned into a String with toString().
		String nombre = equipos.get(position).getNombre().toString();
		String ciudad = equipos.get(position).getCiudad().toString();
		String pais = equipos.get(position).getPais().toString();
		String email = equipos.get(position).getEmail().toString();
		String foto1 = equipos.get(position).getFoto1().toString();
		String foto2 = equipos.get(position).getFoto2().toString();
		String foto3 = equipos.get(position).getFoto3().toString();
		String foto4 = equipos.get(position).getFoto4().toString();
		String foto5 = equipos.get(position).getFoto5().toString();
		String foto6 = equipos.get(position).getFoto6().toString();
		String foto7 = equipos.get(position).getFoto7().toString();
		String foto8 = equipos.get(position).getFoto8().toString();
		String facebook = equipos.get(position).getFacebook().toString();
		String twitter = equipos.get(position).getTwitter().toString();
		String web = equipos.get(position).getWeb().toString();
		String youtube = equipos.get(position).getYoutube().toString();
		String descripcion = equipos.get(position).getDescripcion().toString();
		String logo = equipos.get(position).getLogo().toString();
		
		// Eighteen values go across as string extras under the same names, for example foto1 to
		// foto8 for the eight photos.
		Intent intentDetails = new Intent(this, EquiposDetailsActivity.class);
		intentDetails.putExtra("nombre", nombre);
		intentDetails.putExtra("ciudad", ciudad);
		intentDetails.putExtra("pais", pais);
		intentDetails.putExtra("email", email);
		intentDetails.putExtra("foto1", foto1);
		intentDetails.putExtra("foto2", foto2);
		intentDetails.putExtra("foto3", foto3);
		intentDetails.putExtra("foto4", foto4);
		intentDetails.putExtra("foto5", foto5);
		intentDetails.putExtra("foto6", foto6);
		intentDetails.putExtra("foto7", foto7);
		intentDetails.putExtra("foto8", foto8);
		intentDetails.putExtra("facebook", facebook);
		intentDetails.putExtra("twitter", twitter);
		intentDetails.putExtra("web", web);
		intentDetails.putExtra("youtube", youtube);
		intentDetails.putExtra("descripcion", descripcion);
		intentDetails.putExtra("logo", logo);
		startActivity(intentDetails);
		// Run after startActivity so the fade replaces the default transition into the detail
		// screen.
		this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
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
	
	private class DescargarEquipos extends AsyncTask<Void, Void, Void>
	{
		private String feedUrl;
		private Context ctx;
		private boolean ok;
		
		public DescargarEquipos(Context c, String url)
		{
			this.feedUrl = url;
			this.ctx = c;
		}
		
		@Override
		protected void onPreExecute()
		{
			rl.setVisibility(View.VISIBLE);
			listViewEquipos.setVisibility(View.GONE);
			// Hides the no-teams layout too, so a reload from an empty result shows the loader.
			rlNoTeam.setVisibility(View.GONE);
		}
		
		@Override
		protected Void doInBackground(Void... voids)
		{
			try
			{
				// Runs on a worker thread; any exception from building or running the parser is
				// caught and only marks failure.
				XMLParserEquipos parser = new XMLParserEquipos(feedUrl);
				equipos = parser.parse();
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
			// On failure a toast is shown, and the previous list (or the no-teams layout) shows
			// again.
			if(ok)
			{
				// initListView touches views, which is allowed here because onPostExecute runs on
				// the UI thread.
				initListView();
			}
			
			else
			{
				initListView();
				Toast.makeText(ctx, "No se han podido descargar los datos de los Equipos.\nHa ocurrido un error obteniendo los datos", Toast.LENGTH_LONG).show();
			}
		}
	}
}
