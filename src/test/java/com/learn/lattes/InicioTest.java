/*
 * Checks the welcome screen in MainActivity. The intro video starts on its own. A tap pauses it
 * and shows the options and subtitle controls, and a second tap resumes it and hides them. The
 * options image and the end of the video both open OpcionesActivity.
 */
package com.learn.lattes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;

//Pantalla de inicio: video de bienvenida, pausa, subtitulos y paso al menu
@RunWith(RobolectricTestRunner.class)
public class InicioTest {

	//El reproductor del dispositivo da el video al controlador cuando lo abre; aqui no hay reproductor
	static void tocar(VideoView v, MediaController c) {
		// Links the controller to the video before the touch, so the touch has a player to pause
		// or resume.
		c.setMediaPlayer(v);
		long t = SystemClock.uptimeMillis();
		// A single ACTION_DOWN at (1, 1), with the same down time and event time; no ACTION_UP is
		// sent.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		// Lets 100 ms of main-looper time pass, so that delayed work posted by the touch runs
		// before the asserts.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	@Test
	public void introPausaReanudaYAbreElMenu() {
		MainActivity a = Robolectric.setupActivity(MainActivity.class);
		ShadowVideoView video = shadowOf((VideoView) a.findViewById(R.id.videoViewVideo));
		// The intro is loaded by its raw resource id, not by name.
		assertEquals("android.resource://com.learn.lattes/" + R.raw.v18, video.getVideoPath());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		View opciones = a.findViewById(R.id.imagenCerrarVideo);
		View subtitulos = a.findViewById(R.id.imagenSubtitulosVideo);
		View marco = a.findViewById(R.id.marcoSubtitulosVideo);
		assertEquals(View.GONE, opciones.getVisibility());

		tocar(a.videoIntro, a.mediaController);
		assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
		assertEquals(View.VISIBLE, opciones.getVisibility());
		subtitulos.performClick();
		assertEquals(View.VISIBLE, marco.getVisibility());
		assertEquals(a.getString(R.string.bienvenue), ((android.widget.TextView) a.findViewById(R.id.textViewVideo)).getText().toString());
		subtitulos.performClick();
		assertEquals(View.GONE, marco.getVisibility());
		// This third click leaves the subtitle frame shown while paused. The assert after the
		// resume checks that resuming hides the frame anyway.
		subtitulos.performClick();

		tocar(a.videoIntro, a.mediaController);
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		assertEquals(View.GONE, opciones.getVisibility());
		assertEquals(View.GONE, marco.getVisibility());

		opciones.performClick();
		assertEquals(OpcionesActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// Completion is called directly on the shadow's listener. A null player is enough here.
		video.getOnCompletionListener().onCompletion(null);
		assertEquals(OpcionesActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		android.view.Menu menu = new org.robolectric.fakes.RoboMenu(a);
		a.onCreateOptionsMenu(menu);
		assertTrue(a.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
	}
}
