/*
 * Lists the news items held in NoticiaActivity.noticias and opens NoticiasDetailsActivity for the
 * one tapped. onCreateView loads the colour index, inflates the list, then getNoticias copies each
 * item field by field into new NoticiasOfertas objects and binds them with NoticiassAdapter. A tap
 * reads every field of the item at that position and sends it as a string extra, tagged "Noticia",
 * so the details screen receives all it shows through the intent.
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
import com.jalvario.wzairsoftmagazine.adapters.NoticiassAdapter;

import java.util.ArrayList;

public class NoticiasFragment extends Fragment implements AdapterView.OnItemClickListener {

	private View view;
	private ListView listViewNoticias;
	
	private NoticiassAdapter adapter;
	/**
	 * Built by getNoticias in the source order, so a row position is also an index into this list.
	 */
	private ArrayList<NoticiasOfertas> noticias;
	private SharedPreferences preferences;
	private static final String PREFS_SETTINGS = "Settings";
	/**
	 * Colour index handed to the adapter; 0 when unset.
	 */
	private int bgColors;
	
    /**
     * Hold the tapped item's values only until they are put in the intent.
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
		
		// Runs before getNoticias so that bgColors is set when the adapter is built.
		loadPreferences();
		
		view = inflater.inflate(R.layout.noticias_fragment, container, false);
		
		listViewNoticias = (ListView) view.findViewById(R.id.listViewNoticias);
		listViewNoticias.setOnItemClickListener(this);
		
		// Depends on listViewNoticias being assigned just above.
		getNoticias();
		
		return view;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
		
		// Obtener datos del item clickado y enviar a la actividad details
		NoticiassAdapter noticia = new NoticiassAdapter(getActivity(), noticias, bgColors);
        // A new adapter over the same list is created only to reach its items. toString is called
        // on most fields, so a null title, content, link, photo or ficha throws
        // NullPointerException, while descripcion and portada go through as returned.
        titulo = noticia.items.get(position).getTitle().toString();
        descripcion = noticia.items.get(position).getDescripcion();
        portada = noticia.items.get(position).getPortada();
        contenido = noticia.items.get(position).getContenido().toString();
        link = noticia.items.get(position).getLink().toString();
        foto1 = noticia.items.get(position).getFoto1().toString();
        foto2 = noticia.items.get(position).getFoto2().toString();
        foto3 = noticia.items.get(position).getFoto3().toString();
        foto4 = noticia.items.get(position).getFoto4().toString();
        foto5 = noticia.items.get(position).getFoto5().toString();
        foto6 = noticia.items.get(position).getFoto6().toString();
        foto7 = noticia.items.get(position).getFoto7().toString();
        foto8 = noticia.items.get(position).getFoto8().toString();
        ficha = noticia.items.get(position).getFicha().toString();
        
		Intent intentDetails = new Intent(getActivity(), NoticiasDetailsActivity.class);
		
		// The shared details screen uses this extra to tell news from offers; OfertasFragment
		// sends "Oferta".
		intentDetails.putExtra("NoticiaOferta", "Noticia");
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
		
		// Swaps the default transition for a fade; it has to follow startActivity.
		getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
	
	/*
	 * Método para obtener las noticias cargadas en NoticiaActivity
	 */
	public void getNoticias(){
		// Any exception, for example NoticiaActivity.noticias still being null, is printed, and
		// the list is left without an adapter, so it shows nothing.
		try {
			// Copio los datos de las noticias en objetos nuevos
			noticias = new ArrayList<NoticiasOfertas>();
			
            // Copies each source item into a new object; a list with no items gives an empty
            // adapter.
            for (int i = 0; i < NoticiaActivity.noticias.size(); i++) {
            	NoticiasOfertas noticia = new NoticiasOfertas();
            	noticia.setTitle(NoticiaActivity.noticias.get(i).getTitle());
            	noticia.setDescripcion(NoticiaActivity.noticias.get(i).getDescripcion());
            	noticia.setPortada(NoticiaActivity.noticias.get(i).getPortada());
            	noticia.setContenido(NoticiaActivity.noticias.get(i).getContenido());
            	noticia.setLink(NoticiaActivity.noticias.get(i).getLink());
            	noticia.setFoto1(NoticiaActivity.noticias.get(i).getFoto1());
            	noticia.setFoto2(NoticiaActivity.noticias.get(i).getFoto2());
            	noticia.setFoto3(NoticiaActivity.noticias.get(i).getFoto3());
            	noticia.setFoto4(NoticiaActivity.noticias.get(i).getFoto4());
            	noticia.setFoto5(NoticiaActivity.noticias.get(i).getFoto5());
            	noticia.setFoto6(NoticiaActivity.noticias.get(i).getFoto6());
            	noticia.setFoto7(NoticiaActivity.noticias.get(i).getFoto7());
            	noticia.setFoto8(NoticiaActivity.noticias.get(i).getFoto8());
            	noticia.setFicha(NoticiaActivity.noticias.get(i).getFicha());
            	
				noticias.add(noticia);
			}
            
            // AdaptadorNoticias
            adapter = new NoticiassAdapter(getActivity(), noticias, bgColors);
            
            // Rows take their data and colour from this adapter from here on.
            listViewNoticias.setAdapter(adapter);
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	private void loadPreferences(){
		
		preferences = getActivity().getSharedPreferences(PREFS_SETTINGS, Context.MODE_PRIVATE);
	    
        if(preferences != null){
        	// Same file and key as the map and offers fragments.
        	bgColors = preferences.getInt("bgColors", 0);
        }
	}
}
