// Stand-in for the metaio AR SDK (not to be had here): what the tracker reads from one target.
package com.metaio.sdk.jni;

public class TrackingValues {

	private final boolean siguiendo;
	private final String valores;

	public TrackingValues(boolean trackingState, String additionalValues) {
		siguiendo = trackingState;
		valores = additionalValues;
	}

	public boolean isTrackingState() {
		return siguiendo;
	}

	public String getAdditionalValues() {
		return valores;
	}
}
