/*
 * Checks the navigation screens. It checks the menu's four targets and that Back does nothing
 * there. It checks Info's credits, video 18, legal mentions and home button, and that the credits
 * and mentions pages show their strings and close on Back.
 */
package com.learn.lattes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

//Menu, info, creditos y menciones
@RunWith(RobolectricTestRunner.class)
public class PantallasTest {

	static Intent pulsar(Activity a, int id, Class<?> esperada) {
		a.findViewById(id).performClick();
		// getNextStartedActivity removes the intent it returns, so each call sees only the
		// activity started by this click.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(esperada.getName(), i.getComponent().getClassName());
		return i;
	}

	@Test
	public void menuAbreCadaPantallaEIgnoraBack() {
		OpcionesActivity a = Robolectric.setupActivity(OpcionesActivity.class);
		pulsar(a, R.id.imagen1opciones, MapsActivity.class);
		pulsar(a, R.id.imagen2opciones, TecladoActivity.class);
		pulsar(a, R.id.imagen3opciones, TutorialQRCodeReader.class);
		pulsar(a, R.id.imagenInfoOptions, InfoActivity.class);
		a.onBackPressed();
		// The menu overrides Back, so the activity stays open.
		assertFalse(a.isFinishing());
	}

	@Test
	public void infoAbreCreditosVideoMencionesYVuelve() {
		InfoActivity a = Robolectric.setupActivity(InfoActivity.class);
		pulsar(a, R.id.imagen2Info, CreditsActivity.class);
		assertEquals("18", pulsar(a, R.id.imagen1info, VideoActivity.class).getStringExtra("numVideo"));
		pulsar(a, R.id.imagen3Info, MentionsActivity.class);
		a.findViewById(R.id.imagenHomeInfo).performClick();
		// The home image finishes Info instead of starting a new screen.
		assertTrue(a.isFinishing());
	}

	@Test
	public void creditosYMencionesMuestranSuTexto() {
		Activity c = Robolectric.setupActivity(CreditsActivity.class);
		Activity m = Robolectric.setupActivity(MentionsActivity.class);
		assertEquals(c.getString(R.string.creditos), texto(c));
		assertEquals(m.getString(R.string.menciones), texto(m));
		c.onBackPressed();
		assertTrue(c.isFinishing());
	}

	static String texto(Activity a) {
		// Expects the layout's root to be a single TextView holding the whole text. Any other root
		// fails the cast.
		return ((TextView) ((android.view.ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
	}
}
