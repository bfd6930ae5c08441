// Stand-in for the metaio AR SDK (not to be had here): the SDK keeps what it is given and makes
// the objects it is asked for; it renders nothing.
package com.metaio.sdk.jni;

import android.graphics.Point;
import android.view.View;

import java.io.File;

public class IMetaioSDKAndroid {

	private final View superficie;
	private String configuracion;
	private IMetaioSDKCallback callback;
	private float[] limitesLLA;
	private float[] limitesRecorte;

	public IMetaioSDKAndroid(View superficie) {
		this.superficie = superficie;
	}

	public boolean setTrackingConfiguration(String trackingConfig) {
		return setTrackingConfiguration(trackingConfig, true);
	}

	// With no tracker behind it, every configuration is taken.
	public boolean setTrackingConfiguration(String trackingConfig, boolean readFromFile) {
		configuracion = trackingConfig;
		return true;
	}

	public void registerCallback(IMetaioSDKCallback callback) {
		this.callback = callback;
	}

	public IAnnotatedGeometriesGroup createAnnotatedGeometriesGroup() {
		return new IAnnotatedGeometriesGroup();
	}

	public IRadar createRadar() {
		return new IRadar();
	}

	// Null when the model file is missing.
	public IGeometry createGeometry(File model) {
		return model.isFile() ? new IGeometry(model.getPath()) : null;
	}

	public IGeometry createGeometryFromImage(String textureHash, ImageStruct image, boolean is3D,
			boolean createMeshBuffers) {
		return new IGeometry(textureHash);
	}

	public void setLLAObjectRenderingLimits(float nearLimit, float farLimit) {
		limitesLLA = new float[] { nearLimit, farLimit };
	}

	public void setRendererClippingPlaneLimits(float near, float far) {
		limitesRecorte = new float[] { near, far };
	}

	public Point getRenderSize() {
		return new Point(superficie.getWidth(), superficie.getHeight());
	}
}
