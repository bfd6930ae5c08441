// Stand-in for the metaio AR SDK (not to be had here): draws a POI's label texture.
package com.metaio.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.text.TextPaint;

import com.metaio.sdk.jni.ImageStruct;

public class ARELInterpreterAndroidJava {

	// The icon, the title and the distance on a dark label; the text shown is the texture's key,
	// given back in textureHash[0].
	public static ImageStruct getAnnotationImageForPOI(String title, String description, float distance,
			String rating, Bitmap icon, Bitmap poiImage, Point renderSize, Context context, TextPaint paint,
			Bitmap[] inOutCachedBitmaps, int[] inOutCachedAnnotationBackgroundIndex, String[] textureHash) {
		String texto = title + " - " + Math.round(distance) + " m";
		int alto = Math.max(icon.getHeight(), (int) (paint.getTextSize() * 2));
		Bitmap etiqueta = Bitmap.createBitmap(icon.getWidth() + (int) paint.measureText(texto) + 8, alto,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(etiqueta);
		canvas.drawColor(0xCC000000);
		canvas.drawBitmap(icon, 0, (alto - icon.getHeight()) / 2, paint);
		paint.setColor(Color.WHITE);
		canvas.drawText(texto, icon.getWidth() + 4, (alto + paint.getTextSize()) / 2, paint);
		textureHash[0] = texto;
		return new ImageStruct(etiqueta);
	}
}
