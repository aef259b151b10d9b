/*
 * Fills RowAdapter's shared row with an event: its title, its date as the subtitle and its cover
 * as the image.
 */
package com.jalvario.wzairsoftmagazine.adapters;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A row per event: its title, date and cover.
 */
public class EventosAdapter extends RowAdapter<Eventos> {

	public EventosAdapter(Context context, ArrayList<Eventos> items, int bgColors) {
		super(context, items, bgColors);
	}

	@Override
	protected void bind(Eventos item, ImageView image, TextView title, TextView subtitle) {
		title.setText(item.getTitle());
		// A null or empty date leaves the subtitle hidden by RowAdapter.
		subtitle.setText(item.getFecha());
		loader.DisplayImage(item.getPortada(), image);
	}
}
