/*
 * Checks MapsActivity against simulated GPS fixes. Each POI has a normal marker in marcadoresArray
 * and a highlighted one at the same index in marcadoresArrayh. A fix near a POI swaps that pair,
 * moves the camera and vibrates for 500 ms. The tests also cover the marker info window, the
 * buttons, running with no map at all, and the size of the two-digit labels.
 */
package com.learn.lattes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;

//Mapa: POIs resaltados a menos de 25 m, vibracion, ventana de informacion y botones
@RunWith(RobolectricTestRunner.class)
public class MapaTest {

	MapsActivity a;
	ShadowVibrator vibrador;

	//El mapa solo existe con Google Play services instalado, como en un dispositivo
	@Before
	public void abrir() {
		PackageInfo servicios = new PackageInfo();
		servicios.packageName = "com.google.android.gms";
		// Each test gets its own application, so this install lasts for one test only;
		// sinMapaLaPantallaAbreIgualmente removes the package again.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(servicios);
		a = Robolectric.setupActivity(MapsActivity.class);
		vibrador = shadowOf((Vibrator) a.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE));
	}

	void fijar(double lat, double lng) {
		// Idling one second first lets any vibration started by the previous fix (500 ms) run out.
		// A later isVibrating() then shows only what this fix started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lng);
		l.setTime(System.currentTimeMillis());
		// The fix is stamped with the current wall-clock time and elapsed-realtime time. The last
		// idle call delivers it to the activity's listener.
		l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static boolean visible(Marker m) {
		// Reads the marker's private visible field by reflection.
		return ReflectionHelpers.getField(m, "visible");
	}

	static void pulsarTexto(Activity a, String texto) {
		ArrayList<View> vistas = new ArrayList<View>();
		a.getWindow().getDecorView().findViewsWithText(vistas, texto, View.FIND_VIEWS_WITH_TEXT);
		// Clicks the first view whose text matches. It throws if no view matches.
		vistas.get(0).performClick();
	}

	@Test
	public void resaltaYVibraAlLlegarAUnPoi() {
		for (int i = 0; i < 17; i++)
			assertTrue(visible(a.marcadoresArray[i]) && !visible(a.marcadoresArrayh[i]));
		fijar(43.5470314, 3.90613389);
		LatLng camara = ReflectionHelpers.getField(ReflectionHelpers.getField(a, "mMap"), "objetivo");
		assertEquals(43.5470314, camara.latitude, 1e-9);
		assertTrue(visible(a.marcadoresArrayh[4]) && !visible(a.marcadoresArray[4]));
		assertFalse(visible(a.marcadoresArrayh[3]));
		assertTrue(vibrador.isVibrating());
		// The fix at POI 4 highlights marker 4 only, while POI 3's highlighted marker stays
		// hidden.
		assertEquals(500, vibrador.getMilliseconds());

		fijar(43.54704, 3.90613);
		// This fix is still next to POI 4. By now the first vibration has ended, so false shows
		// that no new vibration was started for the same POI.
		assertFalse(vibrador.isVibrating());
		fijar(43.5486412, 3.903604031);
		assertTrue(vibrador.isVibrating());
		// Near POI 3, highlighted marker 3 is shown and marker 4 is back to its normal icon.
		assertTrue(visible(a.marcadoresArrayh[3]) && visible(a.marcadoresArray[4]));

		fijar(43.55159378, 3.912864933);
		for (int i = 0; i < 17; i++)
			assertTrue(visible(a.marcadoresArray[i]) && !visible(a.marcadoresArrayh[i]));
	}

	@Test
	public void ventanaDeInformacionAbreSuVideo() {
		a.marcadoresArray[2].showInfoWindow();
		ViewGroup superficie = (ViewGroup) a.getSupportFragmentManager().findFragmentById(R.id.map).getView();
		// The info window is the first child of the map fragment's view.
		View ventana = superficie.getChildAt(0);
		assertEquals("Planter la petite graine", ((TextView) ventana.findViewById(R.id.tituloInfo)).getText().toString());
		ventana.performClick();
		// The marker at index 2 opens video "3", so video numbers are one above the indexes.
		assertEquals("3", shadowOf(a).getNextStartedActivity().getStringExtra("numVideo"));
	}

	@Test
	public void botonesRealidadAumentadaYCerrar() {
		pulsarTexto(a, "Réalité augmentée");
		assertEquals(TutorialLocationBasedAR.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		pulsarTexto(a, "Fermer");
		assertTrue(a.isFinishing());
	}

	//Sin Google Play services no hay mapa: la pantalla abre igualmente, sigue las posiciones y cierra
	@Test
	public void sinMapaLaPantallaAbreIgualmente() {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.google.android.gms");
		a = Robolectric.setupActivity(MapsActivity.class);
		// With Google Play services missing, mMap stays null. The later fix and the close button
		// must still work.
		assertNull(ReflectionHelpers.getField(a, "mMap"));
		fijar(43.5470314, 3.90613389);
		pulsarTexto(a, "Fermer");
		assertTrue(a.isFinishing());
	}

	//La etiqueta "10" tiene dos cifras: mismo tamaño y posicion que las de 11 a 17
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void etiquetaDiezComoLasDeDosCifras() {
		Context ctx = a.getApplicationContext();
		assertTrue(a.drawTextToBitmap(ctx, R.drawable.icon_normal, "10", 9)
				.sameAs(a.drawTextToBitmap(ctx, R.drawable.icon_normal, "10", 10)));
		assertFalse(a.drawTextToBitmap(ctx, R.drawable.icon_normal, "9", 8)
				.sameAs(a.drawTextToBitmap(ctx, R.drawable.icon_normal, "9", 9)));
	}
}
