/*
 * Shows the magazine covers of one season in a grid. onCreate filters RevistaActivity's static
 * anyos list to the entries whose year matches the selected season, copies their link and cover
 * into a local list in reverse order, and hands that list to the grid adapter. Tapping a cover
 * opens RevistaWebActivity with its link when online, or shows an alert when offline. Nothing is
 * downloaded here, so the screen depends on RevistaActivity having parsed its feed first.
 */
package com.jalvario.wzairsoftmagazine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.jalvario.wzairsoftmagazine.adapters.Revistas;
import com.jalvario.wzairsoftmagazine.adapters.RevistasAdapter;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;
import java.util.Collections;

public class RevistaDetailsActivity extends BaseActivity {

	private Intent intent;
	private int temporada;
	private GridView gridView;
	private RevistasAdapter adapter;
	private ArrayList<Revistas> anyos;
	private LinearLayout lyMain;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.revista_details_activity);

		loadPreferences();

		intent = getIntent();
		// The extra is the id set in RevistaActivity. Adding 1 makes it match the "year" field: id
		// 2 selects entries whose year is "T-3". RevistaActivity.anyos is null when the system
		// recreates this screen after the process was killed.
		if (intent != null && intent.hasExtra("temporada") && RevistaActivity.anyos != null) {
			/** 0 T1, 1 T2, 2 T3,... */
			temporada = intent.getExtras().getInt("temporada") + 1;
			// Only link and portada are copied, because the grid and the tap handler read no other
			// fields.
			anyos = new ArrayList<Revistas>();
			for (int i = 0; i < RevistaActivity.anyos.size(); i++) {
				if (RevistaActivity.anyos.get(i).getAnyos().equals("T-" + temporada)) {
					Revistas revista = new Revistas();
					revista.setLink(RevistaActivity.anyos.get(i).getLink());
					revista.setPortada(RevistaActivity.anyos.get(i).getPortada());
					anyos.add(revista);
				}
			}
			// Reversed so the grid shows the matching entries that come last in the feed first.
			Collections.reverse(anyos);
		}

		lyMain = (LinearLayout) findViewById(R.id.linearLayoutRevistasDetailsMain);
		lyMain.setBackgroundResource(U.bgAboutColor[bgColors]);

		gridView = (GridView) findViewById(R.id.gridViewRevistas);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				// Connectivity is checked on each tap, so the link opens only if the device is
				// online at that moment.
				if (U.isOnline()) {
					Intent intent = new Intent(RevistaDetailsActivity.this,
							RevistaWebActivity.class);
					// pos indexes the same anyos list that was given to the adapter, so each grid
					// cell opens its own link.
					intent.putExtra("link", anyos.get(pos).getLink());
					startActivity(intent);
					overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
				} else {
					new AlertDialog.Builder(RevistaDetailsActivity.this)
							.setTitle(
									getResources()
											.getString(R.string.app_name))
							.setMessage(
									getResources()
											.getString(
													R.string.no_internet_connection))
							.setPositiveButton(android.R.string.yes,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();
										}
									})
							.setIcon(android.R.drawable.ic_dialog_alert).show();
				}
			}
		});

		// anyos is still null here when the intent had no "temporada" extra or no seasons were loaded.
		adapter = new RevistasAdapter(this, anyos, bgColors);
		gridView.setAdapter(adapter);

		checkConnectivity();
	}

	/**
	 * Check if exists connectivity and then show the ad view
	 */
	private void checkConnectivity() {
		if (U.isOnline()) {
			// Only the ad depends on connectivity here, because the grid content is already held
			// locally.
			adView(R.id.adViewRevistasDetails);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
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
		// Unlike RevistaActivity, going back from this screen does not trim the cache.
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

}
