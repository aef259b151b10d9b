/*
 * Stand-in for Google Maps' Marker: showing its info window asks the map's info-window adapter
 * for the window's contents, as the real map does before drawing them.
 */
package com.google.android.gms.maps.model;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {

	private final GoogleMap map;
	private final LatLng position;
	private View infoContents;

	public Marker(GoogleMap map, LatLng position) {
		this.map = map;
		this.position = position;
	}

	public LatLng getPosition() {
		return position;
	}

	public void showInfoWindow() {
		GoogleMap.InfoWindowAdapter adapter = map.getInfoWindowAdapter();
		if (adapter != null) {
			infoContents = adapter.getInfoWindow(this);
			if (infoContents == null) {
				infoContents = adapter.getInfoContents(this);
			}
		}
	}

	public View getInfoContents() {
		return infoContents;
	}
}
