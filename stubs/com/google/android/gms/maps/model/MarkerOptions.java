// Stand-in for Google Play services' maps (not to be had here): what a new marker shows.
package com.google.android.gms.maps.model;

public class MarkerOptions {

	LatLng posicion;
	String titulo;
	String fragmento;
	BitmapDescriptor icono;

	public MarkerOptions position(LatLng latLng) {
		posicion = latLng;
		return this;
	}

	public MarkerOptions title(String title) {
		titulo = title;
		return this;
	}

	public MarkerOptions snippet(String snippet) {
		fragmento = snippet;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		icono = icon;
		return this;
	}
}
