package com.learn.lattes.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import com.android.vending.expansion.zipfile.APKExpansionSupport;
import com.android.vending.expansion.zipfile.ZipResourceFile;

import java.io.FileNotFoundException;
import java.io.IOException;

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

	//La entrada se sirve como el propio fichero de expansion, desde su inicio y con su longitud,
	//asi el reproductor puede buscar en ella; por eso las entradas van sin comprimir
	@Override
	public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
		AssetFileDescriptor descriptor;
		try {
			ZipResourceFile expansionFile = APKExpansionSupport.getAPKExpansionZipFile(getContext(), 5, 0);
			descriptor = expansionFile.getAssetFileDescriptor(uri.getPath().substring(1));
		} catch (IOException e) {
			throw new FileNotFoundException(e.toString());
		}
		if (descriptor == null)
			throw new FileNotFoundException(uri.toString());
		return descriptor;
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
