// Stand-in for the metaio AR SDK (not to be had here).
package com.metaio.sdk.jni;

public class Vector3d {

	private float x;
	private float y;
	private float z;

	public Vector3d(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void normalize() {
		float norma = (float) Math.sqrt(x * x + y * y + z * z);
		if (norma > 0) {
			x /= norma;
			y /= norma;
			z /= norma;
		}
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
}
