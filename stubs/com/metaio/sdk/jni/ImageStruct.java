// Stand-in for the metaio AR SDK (not to be had here): an image handed to the SDK.
package com.metaio.sdk.jni;

import android.graphics.Bitmap;

public class ImageStruct {

	private final Bitmap imagen;

	public ImageStruct(Bitmap imagen) {
		this.imagen = imagen;
	}
}
