/*
 * Shows the magazine seasons as a list. When online, a background task downloads a JSON feed,
 * parses its "anos" array into the static anyos list, then groups the entries with non-empty
 * imageYears into Temporadas rows, newest first. Tapping a row passes that row's id to
 * RevistaDetailsActivity, which filters the same static anyos list, so the list must be filled
 * before the details screen opens. While offline, only the no-connection layout is shown.
 */
package com.jalvario.wzairsoftmagazine;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jalvario.wzairsoftmagazine.adapters.Revistas;
import com.jalvario.wzairsoftmagazine.adapters.Temporadas;
import com.jalvario.wzairsoftmagazine.adapters.TemporadasAdapter;
import com.jalvario.wzairsoftmagazine.json.JSONManager;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class RevistaActivity
 * 
 *         Launch a Asynctask to load temporadas and display then on a ListView
 * 
 */
public class RevistaActivity extends BaseActivity {

	private RelativeLayout rl;
	private RelativeLayout rlNoNet;
	private TemporadasAdapter adapter;
	private LinearLayout lyMain;
	private ListView listView;
	/**
	 * Static so RevistaDetailsActivity can read the parsed entries. It is reassigned at the start
	 * of every parse, so a parse that fails partway leaves the entries read so far here.
	 */
	public static ArrayList<Revistas> anyos;

	private ArrayList<Temporadas> temporadas;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.revista);

		loadPreferences();

		lyMain = (LinearLayout) findViewById(R.id.linearLayoutRevistasMain);
		lyMain.setBackgroundResource(U.bgAboutColor[bgColors]);

		rl = (RelativeLayout) findViewById(R.id.layoutLoadingRevistas);
		listView = (ListView) findViewById(R.id.listViewTemporadasRevistas);
		rlNoNet = (RelativeLayout) findViewById(R.id.relativeLayoutNoInternetRevistas);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(RevistaActivity.this,
						RevistaDetailsActivity.class);
				// The stored id is sent rather than the position, because the list is reversed
				// after ids are assigned: position 0 holds the highest id.
				intent.putExtra("temporada", temporadas.get(position).getId());
				RevistaActivity.this.startActivity(intent);
				RevistaActivity.this.overridePendingTransition(
						R.anim.fade_in, R.anim.fade_out);
			}
		});

		checkConnectivity();

	}

	/**
	 * Init ListView
	 */
	private void initTemporadas() {
		adapter = new TemporadasAdapter(this, temporadas, bgColors);
		listView.setAdapter(adapter);
	}

	/**
	 * Check if exists connectivity and then execute Asynctask to retrieve data
	 */
	private void checkConnectivity() {
		// Called only from onCreate, so coming online later does not start the download until the
		// screen is created again.
		if (U.isOnline()) {
			new JSONParserRevistas(this).execute();
			adView(R.id.adViewRevista);
		} else {
			rl.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			rlNoNet.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Class to load JSON and fill items
	 */
	public class JSONParserRevistas extends AsyncTask<Void, Void, Void> {

		/**
		 * Written on the background thread and read in onPostExecute on the UI thread. It is false
		 * for a null response or for any exception, including a JSONException from a missing key.
		 */
		private boolean ok;
		private Context context;
		private JSONObject jObject;

		public JSONParserRevistas(Context context) {
			super();
			this.context = context;
		}

		@Override
		protected void onPreExecute() {
			rl.setVisibility(View.VISIBLE);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				jObject = JSONManager.getJSONfromURL(context.getResources()
						.getString(R.string.url_revistas));
				if (jObject != null) {
					parseJSONRevistas(jObject.getJSONArray("anos"));
					ok = true;
				} else {
					ok = false;
				}

			} catch (Exception e) {
				e.printStackTrace();
				ok = false;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (ok) {
				rl.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				// Ids count only the kept entries. For example, anyos with imageYears "a", "" and
				// "b" yields ids 0 and 1. After the reverse, row 0 has id 1, which the details
				// screen turns into "T-2".
				temporadas = new ArrayList<Temporadas>();
				int j = 0;
				for (int i = 0; i < anyos.size(); i++) {
					if (!anyos.get(i).getTemporadas().isEmpty()) {
						Temporadas temp = new Temporadas();
						temp.setId(j);
						temp.setTemporada(anyos.get(i).getTemporadas());
						temporadas.add(temp);
						j++;
					}
				}
				Collections.reverse(temporadas);
			} else {
				Toast.makeText(context,
						"No se han podido actualizar los datos",
						Toast.LENGTH_SHORT).show();
			}

			// Runs in both branches, so after a failure the adapter is built from whatever
			// temporadas holds at that point.
			initTemporadas();
		}

		/**
		 * Parse JSON from URL request
		 * 
		 * @param array
		 * @throws JSONException
		 */
		private void parseJSONRevistas(JSONArray array) throws JSONException {

			// Each object needs the keys id, image, link, year and imageYears. A missing key
			// throws, ends the loop and makes doInBackground report failure.
			anyos = new ArrayList<Revistas>();
			for (int i = 0; i < array.length(); i++) {
				Revistas revistas = new Revistas();
				revistas.setId(array.getJSONObject(i).getInt("id"));
				revistas.setPortada(array.getJSONObject(i).getString("image"));
				revistas.setLink(array.getJSONObject(i).getString("link"));
				revistas.setAnyos(array.getJSONObject(i).getString("year"));
				revistas.setTemporadas(array.getJSONObject(i).getString(
						"imageYears"));
				anyos.add(revistas);
			}

		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Analytics start and stop are reported only while the device is online.
		if (U.isOnline())
			EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (U.isOnline())
			EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	public void onBackPressed() {
		try {
			// Errors from trimming the cache are only logged, so leaving the screen still goes
			// ahead.
			U.trimCache(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

}
