// Stand-in for the metaio AR SDK (not to be had here): what the sensors read.
package com.metaio.sdk.jni;

public class SensorValues {

	private final Rotation actitud;

	public SensorValues(Rotation actitud) {
		this.actitud = actitud;
	}

	public boolean hasAttitude() {
		return actitud != null;
	}

	public Rotation getAttitude() {
		return actitud;
	}
}
