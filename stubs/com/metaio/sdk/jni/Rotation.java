// Stand-in for the metaio AR SDK (not to be had here): a rotation as its 3x3 matrix, row by row.
package com.metaio.sdk.jni;

public class Rotation {

	private final float[] matriz;

	public Rotation(float[] matriz) {
		this.matriz = matriz.clone();
	}

	// Euler angles in radians, about x, then y, then z: Rz * Ry * Rx.
	public Rotation(float x, float y, float z) {
		double cx = Math.cos(x), sx = Math.sin(x), cy = Math.cos(y), sy = Math.sin(y);
		double cz = Math.cos(z), sz = Math.sin(z);
		matriz = new float[] {
				(float) (cz * cy), (float) (cz * sy * sx - sz * cx), (float) (cz * sy * cx + sz * sx),
				(float) (sz * cy), (float) (sz * sy * sx + cz * cx), (float) (sz * sy * cx - cz * sx),
				(float) -sy, (float) (cy * sx), (float) (cy * cx) };
	}

	public void getRotationMatrix(float[] m) {
		System.arraycopy(matriz, 0, m, 0, 9);
	}
}
