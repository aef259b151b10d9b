/*
 * Shows an event's cover image and justified description, both read from static fields on
 * EventosDetailsActivity when the view is created. Those fields must therefore already hold the
 * current event before this fragment inflates, and later changes to them are not reflected until
 * the view is recreated.
 */
package com.jalvario.wzairsoftmagazine.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalvario.wzairsoftmagazine.EventosDetailsActivity;
import com.jalvario.wzairsoftmagazine.R;
import com.jalvario.wzairsoftmagazine.imageloader.ImageLoader;
import com.jalvario.wzairsoftmagazine.textjustify.TextViewEx;

public class EventosDetailsFragment1 extends Fragment {
	
	private View view;
	private Activity activity;
	private ImageLoader loader;
	private ImageView imgPortada;
	private TextViewEx txtDescripcion;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.eventos_details_fragment1, container, false);
		activity = getActivity();
		loader = new ImageLoader(activity);
		txtDescripcion = (TextViewEx) view.findViewById(R.id.textViewEventosDetailsContent);
		imgPortada = (ImageView) view.findViewById(R.id.imageViewEventosDetails);
		// The image loader fetches the cover into imgPortada, while the description is set
		// directly on the justified text view.
		loader.DisplayImage(EventosDetailsActivity.portada, imgPortada);
		txtDescripcion.setText(EventosDetailsActivity.descripcion, true);
		return view;
	}
}
