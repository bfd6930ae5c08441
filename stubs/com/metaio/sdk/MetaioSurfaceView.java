// Stand-in for the metaio AR SDK (not to be had here): the AR surface. It calls the activity's
// onDrawFrame for each frame it draws. Its thread is AsyncTask's serial executor, so queued
// events run one at a time, after the work that the activity queued there before them (the AR
// view's asset extraction).
package com.metaio.sdk;

import android.graphics.Canvas;
import android.os.AsyncTask;
import android.view.View;

public class MetaioSurfaceView extends View {

	private final ARViewActivity actividad;

	public MetaioSurfaceView(ARViewActivity actividad) {
		super(actividad);
		this.actividad = actividad;
	}

	public void queueEvent(Runnable event) {
		AsyncTask.SERIAL_EXECUTOR.execute(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		actividad.onDrawFrame();
		postInvalidateOnAnimation();
	}
}
