package com.learn.lattes;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

//Ventana de informacion de un marcador: su titulo y su fragmento
public class UserInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

	private final LayoutInflater inflater;

	public UserInfoWindowAdapter(LayoutInflater inflater) {
		this.inflater = inflater;
	}

	//Se usa el marco por defecto, solo cambia el contenido
	@Override
	public View getInfoWindow(Marker marker) {
		return null;
	}

	@Override
	public View getInfoContents(Marker marker) {
		View vista = inflater.inflate(R.layout.info_ventana, null);
		((TextView) vista.findViewById(R.id.tituloInfo)).setText(marker.getTitle());
		((TextView) vista.findViewById(R.id.fragmentoInfo)).setText(marker.getSnippet());
		return vista;
	}
}
