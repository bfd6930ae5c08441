// Stand-in for the metaio AR SDK (not to be had here): what an annotated geometries group asks
// the app.
package com.metaio.sdk.jni;

public abstract class AnnotatedGeometriesGroupCallback {

	public IGeometry loadUpdatedAnnotation(IGeometry geometry, Object userData, IGeometry existingAnnotation) {
		return null;
	}

	public void onFocusStateChanged(IGeometry geometry, Object userData, EGEOMETRY_FOCUS_STATE oldState,
			EGEOMETRY_FOCUS_STATE newState) {
	}

	public void delete() {
	}
}
