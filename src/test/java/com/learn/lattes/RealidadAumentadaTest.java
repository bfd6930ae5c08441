/*
 * Checks the QR reader and the GPS-based AR view. QR codes are fed straight into the SDK's
 * tracking callback. The AR test gives a last known position and a rotation sensor, then checks
 * each POI geometry, its distance label and its place in the radar. It also checks the heading
 * after a rotation event, and that a touch selects a geometry and then clears the selection.
 * Surface work runs on AsyncTask's serial executor, so esperar() must be called after anything
 * that queues work there and before its results are checked.
 */
package com.learn.lattes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import com.metaio.sdk.jni.AnnotatedGeometriesGroupCallback;
import com.metaio.sdk.jni.EGEOMETRY_FOCUS_STATE;
import com.metaio.sdk.jni.IAnnotatedGeometriesGroup;
import com.metaio.sdk.jni.IGeometry;
import com.metaio.sdk.jni.IMetaioSDKCallback;
import com.metaio.sdk.jni.TrackingValues;
import com.metaio.sdk.jni.TrackingValuesVector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import static com.metaio.sdk.jni.EGEOMETRY_FOCUS_STATE.EGFS_SELECTED;
import static com.metaio.sdk.jni.EGEOMETRY_FOCUS_STATE.EGFS_UNFOCUSED;

//Lector de QR y vista de realidad aumentada por GPS sobre el sustituto de metaio
@RunWith(RobolectricTestRunner.class)
public class RealidadAumentadaTest {

	//Espera a que el hilo de la superficie (el ejecutor serie de AsyncTask) acabe lo encolado
	static void esperar() throws InterruptedException {
		final CountDownLatch hecho = new CountDownLatch(1);
		// The serial executor runs one task at a time in order, so this runnable runs only after
		// every task queued before it.
		AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
			public void run() {
				hecho.countDown();
			}
		});
		assertTrue(hecho.await(60, TimeUnit.SECONDS));
		// Idling afterwards runs whatever those tasks posted back to the main thread.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String leerQR(TutorialQRCodeReader a, String texto) {
		// The callback sits in a private field of the activity's SDK object and is reached by
		// reflection.
		IMetaioSDKCallback callback = ReflectionHelpers.getField(ReflectionHelpers.getField(a, "metaioSDK"), "callback");
		TrackingValuesVector valores = new TrackingValuesVector();
		valores.add(new TrackingValues(true, "QR_CODE::" + texto));
		callback.onTrackingEvent(valores);
		shadowOf(Looper.getMainLooper()).idle();
		Intent i = shadowOf(a).getNextStartedActivity();
		// Returns null when the code started no activity.
		return i == null ? null : i.getStringExtra("numVideo");
	}

	static String texto(int largo, String fin) {
		// largo must be at least fin's length, or the array size is negative. For example,
		// texto(47, "5") is 46 'x' characters followed by "5".
		char[] c = new char[largo - fin.length()];
		Arrays.fill(c, 'x');
		return new String(c) + fin;
	}

	@Test
	public void qrAbreElVideoDeSuNumero() throws Exception {
		TutorialQRCodeReader a = Robolectric.setupActivity(TutorialQRCodeReader.class);
		assertEquals("5", leerQR(a, texto(47, "5")));
		assertEquals("12", leerQR(a, texto(48, "12")));
		// A code ending in "0" opens video "18", the welcome video.
		assertEquals("18", leerQR(a, texto(47, "0")));
		// A 48-character code ending in "99" starts nothing.
		assertNull(leerQR(a, texto(48, "99")));
		MapaTest.pulsarTexto(a, "Réalité augmentée");
		assertEquals(TutorialLocationBasedAR.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		MapaTest.pulsarTexto(a, "Fermer");
		assertTrue(a.isFinishing());
		// Lets the surface thread finish before the test ends.
		esperar();
	}

	@Test
	public void poisEnElRadarConEtiquetaYRumbo() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		Location aqui = new Location(LocationManager.GPS_PROVIDER);
		aqui.setLatitude(43.551896);
		aqui.setLongitude(3.903067);
		// The viewer stands exactly at POI 4 (see the "0 m" label below).
		shadowOf((LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, aqui);
		SensorManager sensores = (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);
		Sensor rotacion = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
		// The activity needs a rotation-vector sensor to register for heading updates.
		shadowOf(sensores).addSensor(rotacion);

		TutorialLocationBasedAR a = Robolectric.setupActivity(TutorialLocationBasedAR.class);
		// Waits for resource extraction and the geometries that are built from it.
		esperar();
		IGeometry[] geos = ReflectionHelpers.getField(a, "geos");
		assertEquals(10, geos.length);
		// The radar holds the same geometries in the same order as the activity's array.
		assertEquals(Arrays.asList(geos), ReflectionHelpers.getField(ReflectionHelpers.getField(a, "mRadar"), "objetos"));
		IAnnotatedGeometriesGroup grupo = ReflectionHelpers.getField(a, "mAnnotatedGeometriesGroup");
		Map<IGeometry, IGeometry> etiquetas = ReflectionHelpers.getField(grupo, "etiquetas");
		for (int i = 0; i < 10; i++) {
			Poi poi = a.listaPois.get(i);
			assertEquals(poi.getLat(), geos[i].getTranslationLLA().getLatitude(), 1e-9);
			assertEquals(poi.getLng(), geos[i].getTranslationLLA().getLongitude(), 1e-9);
			float[] d = new float[1];
			Location.distanceBetween(poi.getLat(), poi.getLng(), aqui.getLatitude(), aqui.getLongitude(), d);
			// Labels read "name - distance m", with the distance rounded to whole metres.
			assertEquals(poi.getName() + " - " + Math.round(d[0]) + " m", ReflectionHelpers.getField(etiquetas.get(geos[i]), "nombre"));
		}
		assertEquals("Maison de la nature - 0 m", ReflectionHelpers.getField(etiquetas.get(geos[4]), "nombre"));

		//Sin actitud el rumbo es 0; girado 90 grados sobre x, el rumbo es -pi
		View superficie = ReflectionHelpers.getField(a, "mSurfaceView");
		Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
		// Drawing the surface applies the current attitude to the geometries. With no sensor event
		// yet, the first matrix entry is 1.
		superficie.draw(canvas);
		assertEquals(1, matriz(geos[0])[0], 1e-6);
		float s = (float) Math.sin(Math.PI / 4);
		// A rotation vector's x is sin(angle/2) for a turn about x. sin(pi/4) is therefore a
		// 90-degree turn.
		shadowOf(sensores).sendSensorEventToListeners(SensorEventBuilder.newBuilder(rotacion, new float[] { s, 0, 0 }).build());
		superficie.draw(canvas);
		for (IGeometry geo : geos) {
			float[] m = matriz(geo);
			// Entries 0, 3 and 6 become (-1, 0, 0) for every geometry, which is the heading of
			// -pi.
			assertArrayEquals(new float[] { -1, 0, 0 }, new float[] { m[0], m[3], m[6] }, 1e-6f);
		}

		//Un toque selecciona la geometria y onFocusStateChanged quita la seleccion
		final AnnotatedGeometriesGroupCallback original = ReflectionHelpers.getField(grupo, "callback");
		final List<EGEOMETRY_FOCUS_STATE> estados = new ArrayList<EGEOMETRY_FOCUS_STATE>();
		// Wraps the group's own callback, recording each new state before passing it on, so the
		// activity still reacts.
		grupo.registerCallback(new AnnotatedGeometriesGroupCallback() {
			public void onFocusStateChanged(IGeometry g, Object datos, EGEOMETRY_FOCUS_STATE antes, EGEOMETRY_FOCUS_STATE ahora) {
				estados.add(ahora);
				original.onFocusStateChanged(g, datos, antes, ahora);
			}
		});
		a.onGeometryTouched(geos[2]);
		esperar();
		// The touch selects the geometry, and the activity's handler then unfocuses it.
		assertEquals(Arrays.asList(EGFS_SELECTED, EGFS_UNFOCUSED), estados);
		assertNull(ReflectionHelpers.getField(grupo, "seleccionada"));

		MapaTest.pulsarTexto(a, "Fermer");
		assertTrue(a.isFinishing());
		TutorialLocationBasedAR b = Robolectric.setupActivity(TutorialLocationBasedAR.class);
		// A second instance checks that Back finishes too.
		b.onBackPressed();
		assertTrue(b.isFinishing());
		esperar();
	}

	//Superficie lista antes de extraer los recursos: sin modelo no se da ninguna geometria nula al
	//grupo ni al radar
	@Test
	public void superficieListaAntesDeExtraerLosRecursos() throws Exception {
		final List<Runnable> extraccion = new ArrayList<Runnable>();
		// Extraction tasks are held in a list instead of run, so the surface becomes ready before
		// any model exists.
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			public void execute(Runnable r) {
				extraccion.add(r);
			}
		});
		TutorialLocationBasedAR a = Robolectric.setupActivity(TutorialLocationBasedAR.class);
		esperar();
		// With no model, every geometry slot is still null.
		assertEquals(Arrays.asList(new IGeometry[10]), Arrays.asList((IGeometry[]) ReflectionHelpers.getField(a, "geos")));
		assertTrue(((List<?>) ReflectionHelpers.getField(ReflectionHelpers.getField(a, "mRadar"), "objetos")).isEmpty());
		assertTrue(((Map<?, ?>) ReflectionHelpers.getField(ReflectionHelpers.getField(a, "mAnnotatedGeometriesGroup"), "datos")).isEmpty());
		// The held tasks run at the end, after the surface is ready; an exception in them fails
		// the test.
		for (Runnable r : extraccion)
			r.run();
	}

	static float[] matriz(IGeometry geo) {
		float[] m = new float[9];
		((com.metaio.sdk.jni.Rotation) ReflectionHelpers.getField(geo, "rotacion")).getRotationMatrix(m);
		return m;
	}
}
