/*
 * Fills RowAdapter's shared list row for each Equipos item: the name goes in the title, the city
 * in the subtitle and the logo in the image.
 */
package com.jalvario.wzairsoftmagazine.adapters;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A row per team: its name, city and logo.
 */
public class EquiposAdapter extends RowAdapter<Equipos> {

	public EquiposAdapter(Context context, ArrayList<Equipos> items, int bgColors) {
		super(context, items, bgColors);
	}

	@Override
	protected void bind(Equipos item, ImageView image, TextView title, TextView subtitle) {
		title.setText(item.getNombre());
		// An empty or null city leaves the subtitle text empty, so RowAdapter's getView hides the
		// subtitle for that row.
		subtitle.setText(item.getCiudad());
		loader.DisplayImage(item.getLogo(), image);
	}
}
