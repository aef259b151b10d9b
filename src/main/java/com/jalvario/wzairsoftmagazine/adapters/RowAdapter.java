package com.jalvario.wzairsoftmagazine.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvario.wzairsoftmagazine.R;
import com.jalvario.wzairsoftmagazine.imageloader.ImageLoader;
import com.jalvario.wzairsoftmagazine.utils.Utils;

import java.util.ArrayList;

/**
 * Shared row of the lists: an image, a title and a subtitle on the theme's bgRow background. A
 * null list shows as an empty one.
 */
public abstract class RowAdapter<T> extends BaseAdapter {

	public ArrayList<T> items;
	protected Context context;
	protected ImageLoader loader;
	private int background;

	public RowAdapter(Context context, ArrayList<T> items, int bgColors) {
		this.context = context;
		this.items = items != null ? items : new ArrayList<T>();
		this.loader = new ImageLoader(context);
		this.background = new Utils(context).bgRow[bgColors];
	}

	/** Fills one row; an unused text view is hidden by leaving its text null. */
	protected abstract void bind(T item, ImageView image, TextView title, TextView subtitle);

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.list_row, parent, false);
		row.setBackgroundResource(background);
		TextView title = (TextView) row.findViewById(R.id.textViewRowTitle);
		TextView subtitle = (TextView) row.findViewById(R.id.textViewRowSubtitle);
		title.setText(null);
		subtitle.setText(null);
		bind(items.get(position), (ImageView) row.findViewById(R.id.imageViewRow), title, subtitle);
		subtitle.setVisibility(subtitle.getText().length() > 0 ? View.VISIBLE : View.GONE);
		return row;
	}
}
