/*
 * Stand-in for Google Maps' GoogleMapOptions: the options' builder calls, which the stand-in map
 * has no use for.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public class GoogleMapOptions {

	/**
	 * Each option here ignores its argument and returns this, unlike Google Maps, which records it
	 * for the map.
	 */
	public GoogleMapOptions camera(CameraPosition camera) { return this; }
	public GoogleMapOptions compassEnabled(boolean enabled) { return this; }
	public GoogleMapOptions mapType(int mapType) { return this; }
	public GoogleMapOptions rotateGesturesEnabled(boolean enabled) { return this; }
	public GoogleMapOptions scrollGesturesEnabled(boolean enabled) { return this; }
	public GoogleMapOptions tiltGesturesEnabled(boolean enabled) { return this; }
	public GoogleMapOptions zoomControlsEnabled(boolean enabled) { return this; }
	public GoogleMapOptions zoomGesturesEnabled(boolean enabled) { return this; }
	public GoogleMapOptions zOrderOnTop(boolean onTop) { return this; }

	public int describeContents() {
		return 0;
	}
}
