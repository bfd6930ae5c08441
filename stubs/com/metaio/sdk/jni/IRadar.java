// Stand-in for the metaio AR SDK (not to be had here): the radar keeps its geometries and the
// texture of each dot.
package com.metaio.sdk.jni;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IRadar {

	private final List<IGeometry> objetos = new ArrayList<IGeometry>();
	private final Map<IGeometry, File> texturas = new HashMap<IGeometry, File>();
	private File fondo;
	private File porDefecto;
	private int ancla;

	public void setBackgroundTexture(File texture) {
		fondo = texture;
	}

	// Every dot goes back to the default texture.
	public void setObjectsDefaultTexture(File texture) {
		porDefecto = texture;
		texturas.clear();
	}

	public void setObjectTexture(IGeometry geometry, File texture) {
		texturas.put(geometry, texture);
	}

	public void setRelativeToScreen(int anchor) {
		ancla = anchor;
	}

	public void add(IGeometry geometry) {
		objetos.add(geometry);
	}
}
