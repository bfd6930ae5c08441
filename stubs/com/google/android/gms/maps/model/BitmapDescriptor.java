// Stand-in for Google Play services' maps (not to be had here): a marker's icon.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {

	final Bitmap imagen;

	BitmapDescriptor(Bitmap imagen) {
		this.imagen = imagen;
	}
}
