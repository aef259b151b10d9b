/*
 * Lists upcoming events fetched as JSON and opens the tapped one in a details screen. onCreate
 * wires the views and calls checkConnectivity, which either shows the no-connection panel or
 * starts JSONParserEventos. That task shows the loading panel, downloads and parses the array in
 * the background into eventos, keeping only entries dated today or later, then onPostExecute shows
 * either the list or the no-events panel. Tapping an entry sends either only its link or all of
 * its fields to one of two details activities, chosen by its organizador value.
 */
package com.jalvario.wzairsoftmagazine;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvario.wzairsoftmagazine.adapters.Eventos;
import com.jalvario.wzairsoftmagazine.adapters.EventosAdapter;
import com.jalvario.wzairsoftmagazine.json.JSONManager;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventosActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	private String title, portada, fecha, descripcion, organizador, email, link;
	private RelativeLayout rlEventos, rlNoEventos, rlNoNet;
	private TextView txtNoEventos;
	private ListView listView;
	private EventosAdapter adapter;
	/**
	 * Filled by the background task and read on the UI thread after it finishes; entries keep
	 * their JSON order.
	 */
	private ArrayList<Eventos> eventos = new ArrayList<Eventos>();
	/**
	 * Scratch value written once per parsed entry and compared against the current time.
	 */
	private Date fechaEvento;
	private LinearLayout lyMain;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eventos);

		loadPreferences();
		lyMain = (LinearLayout) findViewById(R.id.linearLayoutEventosMain);
		lyMain.setBackgroundResource(U.bgAboutColor[bgColors]);
		rlEventos = (RelativeLayout) findViewById(R.id.relativeLayoutEventosLoading);
		txtNoEventos = (TextView) findViewById(R.id.textViewNoEventos);
		rlNoNet = (RelativeLayout) findViewById(R.id.relativeLayoutNoInternet);
		rlNoEventos = (RelativeLayout) findViewById(R.id.relativeLayoutNoEventos);
		listView = (ListView) findViewById(R.id.listViewEventos);
		listView.setOnItemClickListener(this);
		txtNoEventos.setTypeface(U.typeFace);
		checkConnectivity();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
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
	
	@SuppressWarnings("static-access")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reads the clicked entry through a new adapter over eventos; position indexes the same
		// list the ListView shows.
		EventosAdapter evento = new EventosAdapter(this, eventos, bgColors);
		title = evento.items.get(position).getTitle();
		portada = evento.items.get(position).getPortada();
		fecha = evento.items.get(position).getFecha();
		descripcion = evento.items.get(position).getDescripcion();
		organizador = evento.items.get(position).getOrganizador();
		email = evento.items.get(position).getEmail();
		link = evento.items.get(position).getLink();

		// Organizer values WEB or WRG, in any letter case, route to EventosDetails2Activity with
		// only the link; every other value passes all seven fields.
		if (organizador.equalsIgnoreCase("WEB") || organizador.equalsIgnoreCase("WRG")) {
			Intent intentDetails = new Intent(EventosActivity.this, EventosDetails2Activity.class);
			intentDetails.putExtra("link", link);
			startActivity(intentDetails);
			overridePendingTransition (R.anim.fade_in, R.anim.fade_out);
		}
		else{
			Intent intentDetails = new Intent(EventosActivity.this, EventosDetailsActivity.class);
			intentDetails.putExtra("title", title);
			intentDetails.putExtra("portada", portada);
			intentDetails.putExtra("fecha", fecha);
			intentDetails.putExtra("descripcion", descripcion);
			intentDetails.putExtra("organizador", organizador);
			intentDetails.putExtra("email", email);
			intentDetails.putExtra("link", link);
			startActivity(intentDetails);
			overridePendingTransition (R.anim.fade_in, R.anim.fade_out);
		}
	}
	
	/**
	 * Called after loading; a null or empty list swaps every other panel for the no-events panel,
	 * overriding the list visibility set in onPostExecute.
	 */
	private void initEventos(){
		if (eventos != null && eventos.size() > 0) {
			adapter = new EventosAdapter(EventosActivity.this, eventos, bgColors);
			listView.setAdapter(adapter);
		}
		else{
			rlNoEventos.setVisibility(View.VISIBLE);
			rlEventos.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			rlNoNet.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Offline, the loading panel and list are hidden and the no-internet panel shown; nothing here
	 * retries later.
	 */
	private void checkConnectivity(){
		if(U.isOnline()){
			new JSONParserEventos(this).execute();
			// load adView
			adView(R.id.adViewEventos);
		}
		else{
			rlEventos.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			rlNoNet.setVisibility(View.VISIBLE);
		}
	}
	
	private class JSONParserEventos extends AsyncTask<Void, Void, Boolean>{
		private Context context;
		private JSONObject jObject;
		
		public JSONParserEventos(Context context){
			this.context = context;
		}
		
		@Override
		protected void onPreExecute() {
			rlEventos.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}

		@Override
		protected Boolean doInBackground(Void... arg0) {
			// Any failure, from the download to a missing key, is only logged; entries parsed
			// before it stay in eventos and are still shown.
			try {
				jObject = JSONManager.getJSONfromURL(context.getResources().getString(R.string.url_eventos));
				if (jObject != null) {
					// Events are read from the array under the key "videos"; a null response
					// leaves eventos empty.
					parseJSONEventos(jObject.getJSONArray("videos"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
		
		/**
		 * Ignores result and decides purely on the contents of eventos.
		 */
		@Override
		protected void onPostExecute(Boolean result) {
			rlEventos.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			initEventos();
		}
		
		/**
		 * Each element needs id, portada, titulo, fecha, descripcion, organizador, email and link;
		 * a missing one throws JSONException and ends the loop at that element.
		 */
		private void parseJSONEventos(JSONArray eventosArray) throws JSONException{
			for (int i = 0; i < eventosArray.length(); i++) {
				// Taken before parseFecha builds its calendar, so a same-day event compares equal
				// or later and is kept; only earlier days are dropped.
				Date fechaHoy = new Date(); 
				Eventos evento = new Eventos();
				evento.setId(eventosArray.getJSONObject(i).getInt("id"));
				evento.setPortada(eventosArray.getJSONObject(i).getString("portada"));
				evento.setTitle(eventosArray.getJSONObject(i).getString("titulo"));
				evento.setFecha(eventosArray.getJSONObject(i).getString("fecha"));
				fechaEvento = parseFecha(eventosArray.getJSONObject(i).getString("fecha"));
				evento.setDescripcion(eventosArray.getJSONObject(i).getString("descripcion"));
				evento.setOrganizador(eventosArray.getJSONObject(i).getString("organizador"));
				evento.setEmail(eventosArray.getJSONObject(i).getString("email"));
				evento.setLink(eventosArray.getJSONObject(i).getString("link"));

				if (fechaEvento.equals(fechaHoy) || fechaEvento.after(fechaHoy)) {
					eventos.add(evento);
				}
			}
		}
		
		/**
		 * Expects day/month/year separated by slashes; month is made zero-based for Calendar, so 3
		 * becomes index 2. Only year, month and day are set, so the result keeps the current time
		 * of day, which is what lets today's events pass the filter.
		 */
		private Date parseFecha(String fechaAnterior){
			String[] f = fechaAnterior.split("/");
			Calendar cal = Calendar.getInstance(Locale.getDefault());
			cal.set(Integer.parseInt(f[2]), Integer.parseInt(f[1])-1, Integer.parseInt(f[0]));
			return cal.getTime();
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		if(U.isOnline()){
			EasyTracker.getInstance(this).activityStart(this);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if(U.isOnline()){
			EasyTracker.getInstance(this).activityStop(this);
		}
	}
	
	@Override
	public void onBackPressed() {
		this.finish();
		overridePendingTransition (R.anim.fade_in, R.anim.fade_out);
	}
}
