/*
 * Builds one tab of the collaborator list by filtering the shared static list on
 * ColaboradorActivity and showing the matches in a ListView. onCreateView reads the colour index
 * from preferences, wires the click listener and fills the list. onResume fills it again each time
 * the fragment comes back. Because getMarcas replaces the fragment's own list and the adapter
 * together, a tapped row position always indexes the same entries the adapter is showing, and
 * onItemClick copies that entry into extras for the details screen.
 */
package com.jalvario.wzairsoftmagazine.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalvario.wzairsoftmagazine.ColaboradorActivity;
import com.jalvario.wzairsoftmagazine.ColaboradoresDetailsActivity;
import com.jalvario.wzairsoftmagazine.R;
import com.jalvario.wzairsoftmagazine.adapters.Colaboradores;
import com.jalvario.wzairsoftmagazine.adapters.ColaboradoresAdapter;

import java.util.ArrayList;

/**
 * Lists only the collaborators whose valor is the "valor" argument ("proveedor" without one), taken
 * from the static list on ColaboradorActivity. Tapping an entry opens ColaboradoresDetailsActivity for it.
 */
public class ColaboradoresFragment3 extends Fragment implements AdapterView.OnItemClickListener {
	
	private View view;
	private static final String PREFS_SETTINGS = "Settings";
	private SharedPreferences preferences;
	/**
	 * Colour index read from the "Settings" preferences (0 when unset) and handed to each new
	 * adapter, so it must be loaded before getMarcas runs.
	 */
	private int bgColors;
	private ColaboradoresAdapter adapter;
	/**
	 * Filtered copies in display order; onItemClick indexes this list by row position, so it must
	 * be the same list the current adapter was built from.
	 */
	private ArrayList<Colaboradores> colaboradores;
	private ListView listViewProveedores;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Runs first so bgColors is set before getMarcas creates the adapter.
		loadPreferences();
		view = inflater.inflate(R.layout.colaboradores_fragment, container, false);
		listViewProveedores = (ListView) view.findViewById(R.id.listViewColaboradores);
		listViewProveedores.setOnItemClickListener(this);
		getMarcas();
		return view;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		final Intent intent = new Intent(getActivity(), ColaboradoresDetailsActivity.class);
		// position comes straight from the ListView, so it matches this list's index only because
		// getMarcas set both from one fresh list.
		intent.putExtra("nombre", colaboradores.get(position).getNombre());
		intent.putExtra("direccion", colaboradores.get(position).getDireccion());
		intent.putExtra("ciudad", colaboradores.get(position).getCiudad());
		intent.putExtra("telefono", colaboradores.get(position).getTelefono());
		intent.putExtra("email", colaboradores.get(position).getEmail());
		intent.putExtra("latitud", colaboradores.get(position).getLatitud());
		intent.putExtra("longitud", colaboradores.get(position).getLongitud());
		intent.putExtra("foto1", colaboradores.get(position).getFoto1());
		intent.putExtra("foto2", colaboradores.get(position).getFoto2());
		intent.putExtra("foto3", colaboradores.get(position).getFoto3());
		intent.putExtra("foto4", colaboradores.get(position).getFoto4());
		intent.putExtra("facebook", colaboradores.get(position).getFacebook());
		intent.putExtra("twitter", colaboradores.get(position).getTwitter());
		intent.putExtra("web", colaboradores.get(position).getWeb());
		intent.putExtra("descripcion", colaboradores.get(position).getDescripcion());
		intent.putExtra("valor", colaboradores.get(position).getValor());
		intent.putExtra("logo", colaboradores.get(position).getLogo());
		intent.putExtra("logo2", colaboradores.get(position).getLogo2());
		startActivity(intent);
		// Called right after startActivity so the fade pair replaces the default transition for
		// this launch.
		getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
	
	public void getMarcas() {
		try {
			// With no arguments at all the tab falls back to "proveedor", so a fragment created
			// without a bundle shows that category.
			String valor = getArguments() != null ? getArguments().getString("valor") : "proveedor";
			// A new list on every call, so repeated calls from onResume replace the rows instead
			// of adding duplicates.
			colaboradores = new ArrayList<Colaboradores>();
			for(int i = 0; i < ColaboradorActivity.colaboradores.size(); i++) {
				// The match is exact and case-sensitive, so "Proveedor" is left out of "proveedor". An entry
				// with a null valor matches no tab.
				if(valor.equals(ColaboradorActivity.colaboradores.get(i).getValor())) {
					// Each match becomes a new Colaboradores object filled field by field, so the
					// rows here are separate objects from the entries in the static list.
					Colaboradores col = new Colaboradores();
					col.setNombre(ColaboradorActivity.colaboradores.get(i).getNombre());
					col.setDireccion(ColaboradorActivity.colaboradores.get(i).getDireccion());
					col.setCiudad(ColaboradorActivity.colaboradores.get(i).getCiudad());
					col.setTelefono(ColaboradorActivity.colaboradores.get(i).getTelefono());
					col.setEmail(ColaboradorActivity.colaboradores.get(i).getEmail());
					col.setLatitud(ColaboradorActivity.colaboradores.get(i).getLatitud());
					col.setLongitud(ColaboradorActivity.colaboradores.get(i).getLongitud());
					col.setFoto1(ColaboradorActivity.colaboradores.get(i).getFoto1());
					col.setFoto2(ColaboradorActivity.colaboradores.get(i).getFoto2());
					col.setFoto3(ColaboradorActivity.colaboradores.get(i).getFoto3());
					col.setFoto4(ColaboradorActivity.colaboradores.get(i).getFoto4());
					col.setFacebook(ColaboradorActivity.colaboradores.get(i).getFacebook());
					col.setTwitter(ColaboradorActivity.colaboradores.get(i).getTwitter());
					col.setWeb(ColaboradorActivity.colaboradores.get(i).getWeb());
					col.setDescripcion(ColaboradorActivity.colaboradores.get(i).getDescripcion());
					col.setLogo(ColaboradorActivity.colaboradores.get(i).getLogo());
					col.setValor(ColaboradorActivity.colaboradores.get(i).getValor());
					col.setLogo2(ColaboradorActivity.colaboradores.get(i).getLogo2());
					colaboradores.add(col);
				}
			}
			// A new adapter each time replaces the previous one, which also resets the list to the
			// new contents.
			adapter = new ColaboradoresAdapter(getActivity(), colaboradores, bgColors);
			listViewProveedores.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void loadPreferences() {
		// MODE_PRIVATE opens the app-only "Settings" file that the other screens in this document
		// also read.
		preferences = getActivity().getSharedPreferences(PREFS_SETTINGS,
				Context.MODE_PRIVATE);
		if (preferences != null) {
			bgColors = preferences.getInt("bgColors", 0);
		}
	}
	
	@Override
	public void onResume() {
		// On first display this runs after onCreateView has already built the list, so the list is
		// built twice. After that it picks up any change to the static list since the fragment was
		// last shown.
		getMarcas();
		super.onResume();
	}
	
}
