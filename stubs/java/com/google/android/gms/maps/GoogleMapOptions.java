/*
 * Stand-in for Google Maps' GoogleMapOptions: it keeps the options it is given.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public class GoogleMapOptions {

	private CameraPosition camera;
	private int mapType;
	private boolean compass, rotate, scroll, tilt, zoomControls, zoomGestures, zOrderOnTop;

	public GoogleMapOptions camera(CameraPosition camera) { this.camera = camera; return this; }
	public GoogleMapOptions compassEnabled(boolean enabled) { compass = enabled; return this; }
	public GoogleMapOptions mapType(int mapType) { this.mapType = mapType; return this; }
	public GoogleMapOptions rotateGesturesEnabled(boolean enabled) { rotate = enabled; return this; }
	public GoogleMapOptions scrollGesturesEnabled(boolean enabled) { scroll = enabled; return this; }
	public GoogleMapOptions tiltGesturesEnabled(boolean enabled) { tilt = enabled; return this; }
	public GoogleMapOptions zoomControlsEnabled(boolean enabled) { zoomControls = enabled; return this; }
	public GoogleMapOptions zoomGesturesEnabled(boolean enabled) { zoomGestures = enabled; return this; }
	public GoogleMapOptions zOrderOnTop(boolean onTop) { zOrderOnTop = onTop; return this; }

	public int describeContents() {
		return 0;
	}
}
