// Stand-in for Google Play services' maps (not to be had here): a marker keeps its options and
// visibility; its info window goes on its map's surface.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public class Marker {

	private final MarkerOptions opciones;
	private final GoogleMap mapa;
	private boolean visible = true;

	public Marker(MarkerOptions opciones, GoogleMap mapa) {
		this.opciones = opciones;
		this.mapa = mapa;
	}

	public LatLng getPosition() {
		return opciones.posicion;
	}

	public String getTitle() {
		return opciones.titulo;
	}

	public String getSnippet() {
		return opciones.fragmento;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	// The renderer calls it when the marker is tapped.
	public void showInfoWindow() {
		mapa.mostrarVentana(this);
	}
}
