// Stand-in for the metaio AR SDK (not to be had here): a geometry keeps what it is given.
package com.metaio.sdk.jni;

public class IGeometry {

	public static final int ANCHOR_TL = 1;

	private final String nombre;
	private LLACoordinate posicion;
	private Rotation rotacion;
	private boolean limitesLLA;
	private float escala = 1;

	IGeometry(String nombre) {
		this.nombre = nombre;
	}

	public void setTranslationLLA(LLACoordinate translation) {
		posicion = translation;
	}

	public LLACoordinate getTranslationLLA() {
		return posicion;
	}

	public void setRotation(Rotation rotation) {
		rotacion = rotation;
	}

	public void setLLALimitsEnabled(boolean enabled) {
		limitesLLA = enabled;
	}

	public void setScale(float scale) {
		escala = scale;
	}
}
