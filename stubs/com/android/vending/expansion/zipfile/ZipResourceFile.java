// Stand-in for Google's APK expansion zip library (not served by any registry): the expansion
// files read as one zip from their own headers; a patch file's entries hide the main file's.
package com.android.vending.expansion.zipfile;

import android.content.res.AssetFileDescriptor;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;

public class ZipResourceFile {

	// Where an entry's bytes lie in the expansion file that holds it, and how they are stored.
	private static class Entrada {
		File fichero;
		long inicio;
		long longitud;
		int metodo;
	}

	private final List<File> ficheros;
	private final Map<String, Entrada> entradas = new LinkedHashMap<String, Entrada>();

	ZipResourceFile(List<File> ficheros) throws IOException {
		this.ficheros = ficheros;
		for (File f : ficheros)
			leerDirectorio(f);
	}

	// The end record gives the central directory; each of its entries gives the local header,
	// after which the entry's bytes start.
	private void leerDirectorio(File f) throws IOException {
		try (RandomAccessFile zip = new RandomAccessFile(f, "r")) {
			int cola = (int) Math.min(zip.length(), 22 + 0xffff);
			ByteBuffer fin = leer(zip, zip.length() - cola, cola);
			int p = cola - 22;
			while (p >= 0 && fin.getInt(p) != 0x06054b50)
				p--;
			if (p < 0)
				throw new ZipException("Not a zip: " + f);
			int numero = fin.getShort(p + 10) & 0xffff;
			ByteBuffer directorio = leer(zip, fin.getInt(p + 16) & 0xffffffffL, fin.getInt(p + 12));
			for (int i = 0, q = 0; i < numero; i++) {
				if (directorio.getInt(q) != 0x02014b50)
					throw new ZipException("Bad central directory: " + f);
				int nombre = directorio.getShort(q + 28) & 0xffff;
				Entrada e = new Entrada();
				e.fichero = f;
				e.metodo = directorio.getShort(q + 10) & 0xffff;
				e.longitud = directorio.getInt(q + 20) & 0xffffffffL;
				long local = directorio.getInt(q + 42) & 0xffffffffL;
				ByteBuffer cabecera = leer(zip, local, 30);
				e.inicio = local + 30 + (cabecera.getShort(26) & 0xffff) + (cabecera.getShort(28) & 0xffff);
				entradas.put(new String(directorio.array(), q + 46, nombre, StandardCharsets.UTF_8), e);
				q += 46 + nombre + (directorio.getShort(q + 30) & 0xffff) + (directorio.getShort(q + 32) & 0xffff);
			}
		}
	}

	private static ByteBuffer leer(RandomAccessFile zip, long desde, int n) throws IOException {
		byte[] b = new byte[n];
		zip.seek(desde);
		zip.readFully(b);
		return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
	}

	public List<String> getAllEntries() {
		return new ArrayList<String>(entradas.keySet());
	}

	// The entry as the expansion file that holds it, from the entry's start and with its length;
	// null when no expansion file holds it, or it is compressed (expansion media are stored).
	public AssetFileDescriptor getAssetFileDescriptor(String assetPath) {
		Entrada e = entradas.get(assetPath);
		if (e == null || e.metodo != ZipEntry.STORED)
			return null;
		try {
			return new AssetFileDescriptor(ParcelFileDescriptor.open(e.fichero, ParcelFileDescriptor.MODE_READ_ONLY),
					e.inicio, e.longitud);
		} catch (FileNotFoundException ex) {
			return null;
		}
	}

	@Override
	public String toString() {
		return "ZipResourceFile" + ficheros;
	}
}
