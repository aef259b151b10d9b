/*
 * Shows a collaborator's four photos as thumbnails taken from static fields on
 * ColaboradoresDetailsActivity. Tapping one opens GalleryActivity with all four URLs and the index
 * of the tapped photo, so the gallery can start on that photo and page through the rest.
 */
package com.jalvario.wzairsoftmagazine.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalvario.wzairsoftmagazine.ColaboradoresDetailsActivity;
import com.jalvario.wzairsoftmagazine.GalleryActivity;
import com.jalvario.wzairsoftmagazine.R;
import com.jalvario.wzairsoftmagazine.imageloader.ImageLoader;

import java.util.ArrayList;

public class FotosColaboradoresFragment extends Fragment implements View.OnClickListener {
	
	private View view;
	private ImageLoader loader;
	private ArrayList<String> page_photos;
	private ImageView img1;
	private ImageView img2;
	private ImageView img3;
	private ImageView img4;
	private int position;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.colaboradores_fotos_fragment, container, false);
		loader = new ImageLoader(getActivity());
		// The insertion order fixes the indexes: foto1 is 0 through foto4 is 3, matching the
		// positions set in onClick. The list always holds four entries, even when a field is null.
		page_photos = new ArrayList<String>();
		page_photos.add(ColaboradoresDetailsActivity.foto1);
		page_photos.add(ColaboradoresDetailsActivity.foto2);
		page_photos.add(ColaboradoresDetailsActivity.foto3);
		page_photos.add(ColaboradoresDetailsActivity.foto4);
		img1 = (ImageView) view.findViewById(R.id.imageViewColaboradoresFoto1);
		img2 = (ImageView) view.findViewById(R.id.imageViewColaboradoresFoto2);
		img3 = (ImageView) view.findViewById(R.id.imageViewColaboradoresFoto3);
		img4 = (ImageView) view.findViewById(R.id.imageViewColaboradoresFoto4);
		img1.setOnClickListener(this);
		img2.setOnClickListener(this);
		img3.setOnClickListener(this);
		img4.setOnClickListener(this);
		loader.DisplayImage(page_photos.get(0), img1);
		loader.DisplayImage(page_photos.get(1), img2);
		loader.DisplayImage(page_photos.get(2), img3);
		loader.DisplayImage(page_photos.get(3), img4);
		return view;
	}
	
	@Override
	public void onClick(View v) {
		// Each view id maps to its photo's index; for example, tapping the third thumbnail sets
		// position to 2 and opens the gallery on page_photos.get(2).
		switch (v.getId()) {
			case R.id.imageViewColaboradoresFoto1:
				position = 0;
				loadGallery(position);
			break;
			case R.id.imageViewColaboradoresFoto2:
				position = 1;
				loadGallery(position);
			break;
			case R.id.imageViewColaboradoresFoto3:
				position = 2;
				loadGallery(position);
			break;
			case R.id.imageViewColaboradoresFoto4:
				position = 3;
				loadGallery(position);
			break;
			default:
			break;
		}
	}
	
	private void loadGallery(int position) {
		Intent intent = new Intent(getActivity(), GalleryActivity.class);
		// The whole list is sent, not just the tapped URL, so the gallery gets every photo and
		// uses "position" only as the starting page.
		intent.putStringArrayListExtra("photos_page", page_photos);
		intent.putExtra("position", position);
		startActivity(intent);
		getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
}
