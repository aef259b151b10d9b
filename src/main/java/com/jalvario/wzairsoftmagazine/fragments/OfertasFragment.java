/*
 * Lists the offers held in NoticiaActivity.ofertas and opens NoticiasDetailsActivity for the
 * tapped one, the same screen that news items open. onCreateView reads the colour index, inflates
 * the list, and getOfertas copies the offers into new NoticiasOfertas objects bound through
 * OfertasAdapter. On a tap, every field of the item at that row is sent as a string extra together
 * with the tag "Oferta", so the details screen needs nothing else to show the offer.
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

import com.jalvario.wzairsoftmagazine.NoticiaActivity;
import com.jalvario.wzairsoftmagazine.NoticiasDetailsActivity;
import com.jalvario.wzairsoftmagazine.R;
import com.jalvario.wzairsoftmagazine.adapters.NoticiasOfertas;
import com.jalvario.wzairsoftmagazine.adapters.OfertasAdapter;

import java.util.ArrayList;

public class OfertasFragment extends Fragment implements AdapterView.OnItemClickListener {

	private View view;
	/**
	 * Holds the offers list from R.id.listViewOfertas despite its name.
	 */
	private ListView listViewNoticias;
	
	private OfertasAdapter adapter;
	/**
	 * Filled by getOfertas in source order; row positions index straight into it.
	 */
	private ArrayList<NoticiasOfertas> ofertas;
	private SharedPreferences preferences;
	private static final String PREFS_SETTINGS = "Settings";
	/**
	 * Colour index for the adapter rows; 0 if never saved.
	 */
	private int bgColors;
	
    /**
     * Temporary holders for the tapped offer's values before they go into the intent.
     */
    private String 
    titulo,
    descripcion,
    portada,
    contenido,
    link,
    foto1,
    foto2,
    foto3,
    foto4,
    foto5,
    foto6,
    foto7,
    foto8,
    ficha;
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Must come first so that getOfertas builds the adapter with the stored colour.
		loadPreferences();
		
		view = inflater.inflate(R.layout.ofertas_fragment, container, false);
		
		listViewNoticias = (ListView) view.findViewById(R.id.listViewOfertas);
		listViewNoticias.setOnItemClickListener(this);
		
		// Needs the list view found above.
		getOfertas();
		
		return view;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
		
		// Obtener datos del item clickado y enviar a la actividad details
		OfertasAdapter oferta = new OfertasAdapter(getActivity(), ofertas, bgColors);
		// Items are reached through a fresh adapter over the same list. Calling toString means a
		// null title, content, link, photo or ficha throws NullPointerException; descripcion and
		// portada are passed unchanged.
		titulo = oferta.items.get(position).getTitle().toString();
        descripcion = oferta.items.get(position).getDescripcion();
        portada = oferta.items.get(position).getPortada();
        contenido = oferta.items.get(position).getContenido().toString();
        link = oferta.items.get(position).getLink().toString();
        foto1 = oferta.items.get(position).getFoto1().toString();
        foto2 = oferta.items.get(position).getFoto2().toString();
        foto3 = oferta.items.get(position).getFoto3().toString();
        foto4 = oferta.items.get(position).getFoto4().toString();
        foto5 = oferta.items.get(position).getFoto5().toString();
        foto6 = oferta.items.get(position).getFoto6().toString();
        foto7 = oferta.items.get(position).getFoto7().toString();
        foto8 = oferta.items.get(position).getFoto8().toString();
        ficha = oferta.items.get(position).getFicha().toString();
        
		Intent intentDetails = new Intent(getActivity(), NoticiasDetailsActivity.class);
		
		// "Oferta" tells NoticiasDetailsActivity this is an offer, while NoticiasFragment sends
		// "Noticia".
		intentDetails.putExtra("NoticiaOferta", "Oferta");
		intentDetails.putExtra("title", titulo);
		intentDetails.putExtra("descripcion", descripcion);
		intentDetails.putExtra("portada", portada);
		intentDetails.putExtra("contenido", contenido);
		intentDetails.putExtra("link", link);
		intentDetails.putExtra("foto1", foto1);
		intentDetails.putExtra("foto2", foto2);
		intentDetails.putExtra("foto3", foto3);
		intentDetails.putExtra("foto4", foto4);
		intentDetails.putExtra("foto5", foto5);
		intentDetails.putExtra("foto6", foto6);
		intentDetails.putExtra("foto7", foto7);
		intentDetails.putExtra("foto8", foto8);
		intentDetails.putExtra("ficha", ficha);
		
		startActivity(intentDetails);
		
		// Fade transition; it takes effect only when called right after startActivity.
		getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
	
	/*
	 * Método para obtener las ofertas cargadas en NoticiaActivity
	 */
	public void getOfertas(){
		// An exception such as a null NoticiaActivity.ofertas is printed and no adapter is set, so
		// the list stays empty.
		try {
			
			// Copio los datos de las ofertas en objetos nuevos
			ofertas = new ArrayList<NoticiasOfertas>();
			
            // Each offer becomes a new object with the same field values; zero offers gives an
            // empty list.
            for (int i = 0; i < NoticiaActivity.ofertas.size(); i++) {
            	NoticiasOfertas oferta = new NoticiasOfertas();
            	oferta.setTitle(NoticiaActivity.ofertas.get(i).getTitle());
            	oferta.setDescripcion(NoticiaActivity.ofertas.get(i).getDescripcion());
            	oferta.setPortada(NoticiaActivity.ofertas.get(i).getPortada());
            	oferta.setContenido(NoticiaActivity.ofertas.get(i).getContenido());
            	oferta.setLink(NoticiaActivity.ofertas.get(i).getLink());
            	oferta.setFoto1(NoticiaActivity.ofertas.get(i).getFoto1());
            	oferta.setFoto2(NoticiaActivity.ofertas.get(i).getFoto2());
            	oferta.setFoto3(NoticiaActivity.ofertas.get(i).getFoto3());
            	oferta.setFoto4(NoticiaActivity.ofertas.get(i).getFoto4());
            	oferta.setFoto5(NoticiaActivity.ofertas.get(i).getFoto5());
            	oferta.setFoto6(NoticiaActivity.ofertas.get(i).getFoto6());
            	oferta.setFoto7(NoticiaActivity.ofertas.get(i).getFoto7());
            	oferta.setFoto8(NoticiaActivity.ofertas.get(i).getFoto8());
            	oferta.setFicha(NoticiaActivity.ofertas.get(i).getFicha());
            	
				ofertas.add(oferta);
			}
            
            // AdaptadorOfertas
            adapter = new OfertasAdapter(getActivity(), ofertas, bgColors);
            
            // From this point the rows show these copies.
            listViewNoticias.setAdapter(adapter);
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	private void loadPreferences(){
		
		preferences = getActivity().getSharedPreferences(PREFS_SETTINGS, Context.MODE_PRIVATE);
	    
        if(preferences != null){
        	// Shared "bgColors" key, also read by the news and map fragments.
        	bgColors = preferences.getInt("bgColors", 0);
        }
	}
}
