/*
 * Checks the number keypad. It holds at most two digits, shown as "_ _" when empty, and ignores
 * further digits. Correct removes the last digit and Cancel clears both. Validate opens the video
 * with that number when it is in range and then empties the display. The image and the text of
 * each button act the same.
 */
package com.learn.lattes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

//Teclado numerico: hasta dos cifras, corregir, anular, validar 0-17
@RunWith(RobolectricTestRunner.class)
public class TecladoTest {

	TecladoActivity a;
	TextView marcador;

	@Before
	public void abrir() {
		// A fresh activity for each test, so the display starts empty.
		a = Robolectric.setupActivity(TecladoActivity.class);
		marcador = (TextView) a.findViewById(R.id.caracter1Teclado);
	}

	void pulsar(int... ids) {
		for (int id : ids)
			a.findViewById(id).performClick();
	}

	@Test
	public void diecisieteAbreSuVideoYVaciaElMarcador() {
		assertEquals("_ _", marcador.getText().toString());
		// The third digit, 5, is ignored once two digits are shown.
		pulsar(R.id.imagen1Teclado, R.id.imagen7Teclado, R.id.imagen5Teclado);
		assertEquals("17", marcador.getText().toString());
		pulsar(R.id.imagenValidarTeclado);
		assertEquals("17", shadowOf(a).getNextStartedActivity().getStringExtra("numVideo"));
		assertEquals("_ _", marcador.getText().toString());
		pulsar(R.id.textoValidarTeclado);
		// Validating an empty display starts nothing.
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void corregirAnularYValoresFueraDeRango() {
		pulsar(R.id.imagen1Teclado, R.id.imagen8Teclado, R.id.imagenValidarTeclado);
		// 18 is out of range, so nothing starts and the digits stay.
		assertNull(shadowOf(a).getNextStartedActivity());
		pulsar(R.id.imagenCorregirTeclado);
		// Correct removes the last digit: "18" becomes "_ 1".
		assertEquals("_ 1", marcador.getText().toString());
		pulsar(R.id.textoCorregirTeclado);
		assertEquals("_ _", marcador.getText().toString());
		pulsar(R.id.imagen0Teclado, R.id.imagen5Teclado);
		// After 0 and then 5 the display shows "_ 5".
		assertEquals("_ 5", marcador.getText().toString());
		pulsar(R.id.imagenAnularTeclado);
		assertEquals("_ _", marcador.getText().toString());
		pulsar(R.id.imagen9Teclado, R.id.textoValidarTeclado);
		// A single digit is enough; "9" opens video 9.
		assertEquals("9", shadowOf(a).getNextStartedActivity().getStringExtra("numVideo"));
	}

	@Test
	public void qrAbreLaRealidadAumentadaYCerrarTermina() {
		pulsar(R.id.imagenQRTeclado);
		// The QR image opens the AR view.
		assertEquals(TutorialLocationBasedAR.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		pulsar(R.id.imagenCerrarTeclado);
		assertTrue(a.isFinishing());
	}
}
