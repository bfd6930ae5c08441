package com.learn.lattes.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.android.vending.expansion.zipfile.APKExpansionSupport;
import com.android.vending.expansion.zipfile.ZipResourceFile;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

//Da los videos del fichero de expansion (main 5, patch 0) como content://<autoridad>/<ruta>
public class ZipContentProvider extends ContentProvider {

	public static final String AUTHORITY = "com.learn.lattes.provider.ZipContentProvider";

	public static Uri buildUri(String path) {
		return Uri.parse("content://" + AUTHORITY + "/" + path);
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	//La entrada se copia por una tuberia, asi sirve aunque este comprimida
	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		final InputStream entrada;
		ParcelFileDescriptor[] tuberia;
		try {
			ZipResourceFile expansionFile = APKExpansionSupport.getAPKExpansionZipFile(getContext(), 5, 0);
			entrada = expansionFile.getInputStream(uri.getPath().substring(1));
			if (entrada == null)
				throw new FileNotFoundException(uri.toString());
			tuberia = ParcelFileDescriptor.createPipe();
		} catch (FileNotFoundException e) {
			throw e;
		} catch (IOException e) {
			throw new FileNotFoundException(e.toString());
		}
		final OutputStream salida = new ParcelFileDescriptor.AutoCloseOutputStream(tuberia[1]);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					byte[] buffer = new byte[8192];
					for (int n; (n = entrada.read(buffer)) > 0; )
						salida.write(buffer, 0, n);
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					try {
						entrada.close();
						salida.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
		return tuberia[0];
	}

	@Override
	public String getType(Uri uri) {
		return "video/mp4";
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
