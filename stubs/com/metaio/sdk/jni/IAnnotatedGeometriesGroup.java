// Stand-in for the metaio AR SDK (not to be had here): geometries with their user data and the
// labels that the registered callback gives them, and the selected one.
package com.metaio.sdk.jni;

import java.util.LinkedHashMap;
import java.util.Map;

public class IAnnotatedGeometriesGroup {

	private AnnotatedGeometriesGroupCallback callback;
	private final Map<IGeometry, Object> datos = new LinkedHashMap<IGeometry, Object>();
	private final Map<IGeometry, IGeometry> etiquetas = new LinkedHashMap<IGeometry, IGeometry>();
	private IGeometry seleccionada;

	public void registerCallback(AnnotatedGeometriesGroupCallback callback) {
		this.callback = callback;
	}

	public void addGeometry(IGeometry geometry, Object userData) {
		datos.put(geometry, userData);
		if (callback != null)
			etiquetas.put(geometry, callback.loadUpdatedAnnotation(geometry, userData, etiquetas.get(geometry)));
	}

	// The callback hears of the old selection leaving and of the new one, if any.
	public void setSelectedGeometry(IGeometry geometry) {
		IGeometry anterior = seleccionada;
		seleccionada = geometry;
		if (anterior != null && anterior != geometry)
			avisar(anterior, EGEOMETRY_FOCUS_STATE.EGFS_SELECTED, EGEOMETRY_FOCUS_STATE.EGFS_UNFOCUSED);
		if (geometry != null && geometry != anterior)
			avisar(geometry, EGEOMETRY_FOCUS_STATE.EGFS_UNFOCUSED, EGEOMETRY_FOCUS_STATE.EGFS_SELECTED);
	}

	private void avisar(IGeometry geometry, EGEOMETRY_FOCUS_STATE antes, EGEOMETRY_FOCUS_STATE ahora) {
		if (callback != null)
			callback.onFocusStateChanged(geometry, datos.get(geometry), antes, ahora);
	}
}
