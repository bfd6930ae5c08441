// Stand-in for Google's APK expansion zip library (not served by any registry): the expansion
// files read as one zip through java.util.zip; a patch file's entries hide the main file's.
package com.android.vending.expansion.zipfile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipResourceFile {

	private final List<File> ficheros;
	private final Map<String, ZipFile> entradas = new LinkedHashMap<String, ZipFile>();

	ZipResourceFile(List<File> ficheros) throws IOException {
		this.ficheros = ficheros;
		for (File f : ficheros) {
			ZipFile zip = new ZipFile(f);
			for (ZipEntry e : Collections.list(zip.entries()))
				entradas.put(e.getName(), zip);
		}
	}

	public List<String> getAllEntries() {
		return new ArrayList<String>(entradas.keySet());
	}

	// The entry's bytes, or null when no expansion file holds it.
	public InputStream getInputStream(String assetPath) throws IOException {
		ZipFile zip = entradas.get(assetPath);
		return zip == null ? null : zip.getInputStream(zip.getEntry(assetPath));
	}

	@Override
	public String toString() {
		return "ZipResourceFile" + ficheros;
	}
}
