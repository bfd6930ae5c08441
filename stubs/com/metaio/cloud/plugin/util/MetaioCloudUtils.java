// Stand-in for the metaio AR SDK (not to be had here).
package com.metaio.cloud.plugin.util;

import android.location.Location;

import com.metaio.sdk.jni.LLACoordinate;

public class MetaioCloudUtils {

	// Metres between two points.
	public static double getDistanceBetweenTwoCoordinates(LLACoordinate a, LLACoordinate b) {
		float[] distancia = new float[1];
		Location.distanceBetween(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude(), distancia);
		return distancia[0];
	}
}
