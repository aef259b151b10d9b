package com.jalvario.wzairsoftmagazine.adapters;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The grid of a season's issues: a cell per issue, showing its cover.
 */
public class RevistasAdapter extends RowAdapter<Revistas> {

	public RevistasAdapter(Context context, ArrayList<Revistas> items, int bgColors) {
		super(context, items, bgColors);
	}

	@Override
	protected void bind(Revistas item, ImageView image, TextView title, TextView subtitle) {
		loader.DisplayImage(item.getPortada(), image);
	}
}
