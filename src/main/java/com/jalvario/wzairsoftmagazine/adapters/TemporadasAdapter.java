/*
 * Fills RowAdapter's shared row with a season's image alone; the title and subtitle stay null.
 */
package com.jalvario.wzairsoftmagazine.adapters;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A row per magazine season, showing the season's image.
 */
public class TemporadasAdapter extends RowAdapter<Temporadas> {

	public TemporadasAdapter(Context context, ArrayList<Temporadas> items, int bgColors) {
		super(context, items, bgColors);
	}

	@Override
	protected void bind(Temporadas item, ImageView image, TextView title, TextView subtitle) {
		// temporada holds the image address; a null or empty value loads nothing.
		loader.DisplayImage(item.getTemporada(), image);
	}
}
