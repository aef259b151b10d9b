/*
 * Stand-in for Google Maps' CameraUpdateFactory.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdateFactory {

	public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
		// This stub needs no maps initialization, unlike Google Maps, whose factory throws until
		// maps are initialized.
		return new CameraUpdate(cameraPosition);
	}
}
