/*
 * Fills RowAdapter's shared row with a collaborator: its name as the title and its logo as the
 * image.
 */
package com.jalvario.wzairsoftmagazine.adapters;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A row per collaborator: its name and logo.
 */
public class ColaboradoresAdapter extends RowAdapter<Colaboradores> {

	public ColaboradoresAdapter(Context context, ArrayList<Colaboradores> items, int bgColors) {
		super(context, items, bgColors);
	}

	/**
	 * The subtitle stays null, so RowAdapter hides it after this returns.
	 */
	@Override
	protected void bind(Colaboradores item, ImageView image, TextView title, TextView subtitle) {
		title.setText(item.getNombre());
		loader.DisplayImage(item.getLogo(), image);
	}
}
