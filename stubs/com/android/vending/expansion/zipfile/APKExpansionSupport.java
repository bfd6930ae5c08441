// Stand-in for Google's APK expansion zip library (not served by any registry): only what the app calls.
package com.android.vending.expansion.zipfile;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class APKExpansionSupport {

	// Opens the expansion files that Google Play leaves in the app's obb folder, those that exist.
	public static ZipResourceFile getAPKExpansionZipFile(Context ctx, int mainVersion, int patchVersion)
			throws IOException {
		List<File> ficheros = new ArrayList<File>();
		for (String nombre : new String[] { "main." + mainVersion, "patch." + patchVersion }) {
			File f = new File(ctx.getObbDir(), nombre + "." + ctx.getPackageName() + ".obb");
			if (f.isFile())
				ficheros.add(f);
		}
		return new ZipResourceFile(ficheros);
	}
}
