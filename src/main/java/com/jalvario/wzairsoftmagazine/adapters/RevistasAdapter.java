package com.jalvario.wzairsoftmagazine.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.jalvario.wzairsoftmagazine.imageloader.ImageLoader;

import java.util.ArrayList;

/**
 * The grid of a season's issue covers. A null list shows as an empty grid.
 */
public class RevistasAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<Revistas> items;
	private ImageLoader loader;

	public RevistasAdapter(Context context, ArrayList<Revistas> items, int bgColors) {
		this.context = context;
		this.items = items != null ? items : new ArrayList<Revistas>();
		this.loader = new ImageLoader(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Revistas getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView cover = convertView != null ? (ImageView) convertView : new ImageView(context);
		cover.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
		cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
		loader.DisplayImage(items.get(position).getPortada(), cover);
		return cover;
	}
}
