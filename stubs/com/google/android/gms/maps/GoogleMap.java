// Stand-in for Google Play services' map renderer (not to be had here): the map keeps its
// markers, camera, type, info-window adapter and listener; a marker's info window is put on the
// map surface.
package com.google.android.gms.maps;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

	public static final int MAP_TYPE_SATELLITE = 2;

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	FrameLayout superficie;
	private final UiSettings ajustes = new UiSettings();
	private final List<Marker> marcadores = new ArrayList<Marker>();
	private LatLng objetivo;
	private float zoom;
	private int tipo;
	private boolean miUbicacion;
	private InfoWindowAdapter adaptador;
	private OnInfoWindowClickListener oyente;

	public UiSettings getUiSettings() {
		return ajustes;
	}

	public void setMyLocationEnabled(boolean enabled) {
		miUbicacion = enabled;
	}

	public void setMapType(int type) {
		tipo = type;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker m = new Marker(options, this);
		marcadores.add(m);
		return m;
	}

	public void moveCamera(CameraUpdate update) {
		if (update.objetivo != null)
			objetivo = update.objetivo;
		if (update.zoom != null)
			zoom = update.zoom;
	}

	// No animation here: the camera gets there at once.
	public void animateCamera(CameraUpdate update) {
		moveCamera(update);
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		adaptador = adapter;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		oyente = listener;
	}

	// Called by Marker.showInfoWindow: the adapter's window, else its contents, on the surface.
	public void mostrarVentana(final Marker marker) {
		View ventana = adaptador.getInfoWindow(marker);
		if (ventana == null)
			ventana = adaptador.getInfoContents(marker);
		ventana.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				oyente.onInfoWindowClick(marker);
			}
		});
		superficie.removeAllViews();
		superficie.addView(ventana);
	}
}
