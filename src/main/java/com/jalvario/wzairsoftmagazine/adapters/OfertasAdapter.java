package com.jalvario.wzairsoftmagazine.adapters;

import android.content.Context;

import java.util.ArrayList;

/**
 * A row per offer: its title and cover, as the news rows.
 */
public class OfertasAdapter extends NoticiassAdapter {

	public OfertasAdapter(Context context, ArrayList<NoticiasOfertas> items, int bgColors) {
		super(context, items, bgColors);
	}
}
