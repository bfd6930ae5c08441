// Stand-in for the metaio AR SDK (not to be had here): reads the device through Android, the
// location from the last GPS fix and the attitude from the latest rotation-vector event.
package com.metaio.sdk;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;

import com.metaio.sdk.jni.LLACoordinate;
import com.metaio.sdk.jni.Rotation;
import com.metaio.sdk.jni.SensorValues;

public class SensorsComponentAndroid implements SensorEventListener {

	private final Context contexto;
	private final SensorManager sensores;
	private volatile Rotation actitud;

	public SensorsComponentAndroid(Context contexto) {
		this.contexto = contexto;
		sensores = (SensorManager) contexto.getSystemService(Context.SENSOR_SERVICE);
	}

	void start() {
		sensores.registerListener(this, sensores.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR),
				SensorManager.SENSOR_DELAY_GAME);
	}

	void stop() {
		sensores.unregisterListener(this);
	}

	public SensorValues getSensorValues() {
		return new SensorValues(actitud);
	}

	// Without a fix, the coordinate 0, 0.
	public LLACoordinate getLocation() {
		Location l = ((LocationManager) contexto.getSystemService(Context.LOCATION_SERVICE))
				.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (l == null)
			return new LLACoordinate(0, 0, 0, 0);
		return new LLACoordinate(l.getLatitude(), l.getLongitude(), l.getAltitude(), l.getAccuracy());
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float[] m = new float[9];
		SensorManager.getRotationMatrixFromVector(m, event.values);
		actitud = new Rotation(m);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
