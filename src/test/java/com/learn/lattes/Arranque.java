/*
 * Starts the app the way a launcher would and prints the screen that appears. It first resolves
 * the package's MAIN/LAUNCHER intent to an activity class and runs that activity up to resumed in
 * Robolectric. It then walks the window's view tree depth first, printing each visible view that
 * has an app resource id, with its id name, widget class and, for text views, its text.
 */
package com.learn.lattes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

//Arranca la app en Robolectric como el lanzador (MAIN/LAUNCHER) y escribe lo que muestra su pantalla
@RunWith(RobolectricTestRunner.class)
public class Arranque {

	@Test
	public void arrancar() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		Intent lanzador = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
		Class<? extends Activity> clase = Class.forName(lanzador.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() takes the activity through create, start and resume, so the printed tree is the
		// one shown on screen.
		Activity actividad = Robolectric.buildActivity(clase, lanzador).setup().get();
		System.out.println("Pantalla: " + actividad.getClass().getName());
		escribir(actividad.getWindow().getDecorView());
	}

	private void escribir(View vista) {
		// An invisible or gone view ends the walk there, so none of its children are printed
		// either.
		if (vista.getVisibility() != View.VISIBLE)
			return;
		// Only ids whose top byte is 0x7f, the app's own resource package, are printed. Views with
		// no id and framework views are skipped but still walked.
		if (vista.getId() > 0 && (vista.getId() >>> 24) == 0x7f) {
			String texto = vista instanceof TextView ? " \"" + ((TextView) vista).getText() + "\"" : "";
			System.out.println("  " + vista.getResources().getResourceEntryName(vista.getId()) + " ("
					+ vista.getClass().getSimpleName() + ")" + texto);
		}
		if (vista instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++)
				escribir(((ViewGroup) vista).getChildAt(i));
	}
}
