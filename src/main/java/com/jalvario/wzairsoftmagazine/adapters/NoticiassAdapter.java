/*
 * Fills RowAdapter's shared row with a news item's title and cover; OfertasAdapter reuses it
 * unchanged for offers.
 */
package com.jalvario.wzairsoftmagazine.adapters;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A row per news item: its title and cover.
 */
public class NoticiassAdapter extends RowAdapter<NoticiasOfertas> {

	public NoticiassAdapter(Context context, ArrayList<NoticiasOfertas> items, int bgColors) {
		super(context, items, bgColors);
	}

	/**
	 * No subtitle is set, so RowAdapter hides it.
	 */
	@Override
	protected void bind(NoticiasOfertas item, ImageView image, TextView title, TextView subtitle) {
		title.setText(item.getTitle());
		loader.DisplayImage(item.getPortada(), image);
	}
}
