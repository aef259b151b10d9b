/*
 * Fills RowAdapter's shared row with a sound's name only; no subtitle is set, so RowAdapter hides
 * it.
 */
package com.jalvario.wzairsoftmagazine.adapters;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A row per notification sound of the device: its name.
 */
public class ListViewSettingsAdapter extends RowAdapter<ListViewSettings> {

	public ListViewSettingsAdapter(Context context, ArrayList<ListViewSettings> items, int bgColors) {
		super(context, items, bgColors);
	}

	@Override
	protected void bind(ListViewSettings item, ImageView image, TextView title, TextView subtitle) {
		title.setText(item.getName());
		// Set on every bind, so a recycled row also stays text-only.
		image.setVisibility(android.view.View.GONE);
	}
}
