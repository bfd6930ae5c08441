// Stand-in for the metaio AR SDK (not to be had here): copies the APK's assets into the app's
// files folder, where the SDK reads them as files.
package com.metaio.tools.io;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetsManager {

	public static void extractAllAssets(Context context, boolean overwrite) throws IOException {
		extractAllAssets(context, "", null, overwrite);
	}

	// The listed folders of path, or all of it when there is no list.
	public static void extractAllAssets(Context context, String path, String[] folders, boolean overwrite)
			throws IOException {
		AssetManager assets = context.getAssets();
		for (String nombre : folders != null ? folders : assets.list(path))
			extraer(assets, path.isEmpty() ? nombre : path + "/" + nombre, context.getFilesDir(), overwrite);
	}

	private static void extraer(AssetManager assets, String ruta, File destino, boolean overwrite)
			throws IOException {
		String[] hijos = assets.list(ruta);
		if (hijos.length > 0) {
			for (String hijo : hijos)
				extraer(assets, ruta + "/" + hijo, destino, overwrite);
			return;
		}
		File fichero = new File(destino, ruta);
		if (fichero.exists() && !overwrite)
			return;
		fichero.getParentFile().mkdirs();
		try (InputStream entrada = assets.open(ruta); OutputStream salida = new FileOutputStream(fichero)) {
			byte[] buffer = new byte[8192];
			for (int n; (n = entrada.read(buffer)) > 0; )
				salida.write(buffer, 0, n);
		}
	}

	// The extracted file, or null when it is not there.
	public static File getAssetPathAsFile(Context context, String path) {
		File fichero = new File(context.getFilesDir(), path);
		return fichero.isFile() ? fichero : null;
	}
}
