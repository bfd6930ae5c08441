// Stand-in for Google Play services' map renderer (not to be had here): a camera move, a new
// target and/or zoom (null where the update leaves it as it is).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public class CameraUpdate {

	final LatLng objetivo;
	final Float zoom;

	CameraUpdate(LatLng objetivo, Float zoom) {
		this.objetivo = objetivo;
		this.zoom = zoom;
	}
}
