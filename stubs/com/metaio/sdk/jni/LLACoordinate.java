// Stand-in for the metaio AR SDK (not to be had here): latitude, longitude, altitude, accuracy.
package com.metaio.sdk.jni;

public class LLACoordinate {

	private final double latitud;
	private final double longitud;
	private final double altitud;
	private final double precision;

	public LLACoordinate(double latitude, double longitude, double altitude, double accuracy) {
		latitud = latitude;
		longitud = longitude;
		altitud = altitude;
		precision = accuracy;
	}

	public double getLatitude() {
		return latitud;
	}

	public double getLongitude() {
		return longitud;
	}
}
