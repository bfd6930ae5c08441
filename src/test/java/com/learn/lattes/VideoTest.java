/*
 * Checks VideoActivity. Videos 1 and 18 are played from raw resources. Video 5 is read from an
 * expansion zip through ZipContentProvider, and a missing entry fails to open. The test also
 * covers the subtitles, the pause and resume controls, and closing on completion or with the close
 * button.
 */
package com.learn.lattes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.learn.lattes.provider.ZipContentProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

//Pantalla de video: videos raw, videos del fichero de expansion y subtitulos
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

	static VideoActivity abrir(String numVideo) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtra("numVideo", numVideo);
		// setup() runs the activity through resume, so its video is already set when this returns.
		return Robolectric.buildActivity(VideoActivity.class, i).setup().get();
	}

	static ShadowVideoView video(VideoActivity a) {
		return shadowOf((VideoView) a.findViewById(R.id.videoViewVideo));
	}

	static String subtitulo(VideoActivity a) {
		return ((TextView) a.findViewById(R.id.textViewVideo)).getText().toString();
	}

	@Test
	public void videosRawConSusSubtitulos() {
		VideoActivity a = abrir("1");
		assertEquals("android.resource://com.learn.lattes/raw/v1", video(a).getVideoURIString());
		assertEquals(a.getString(R.string.textoVideo1), subtitulo(a));
		a = abrir("18");
		assertEquals("android.resource://com.learn.lattes/raw/v18", video(a).getVideoURIString());
		assertEquals(a.getString(R.string.bienvenue), subtitulo(a));
	}

	@Test
	public void videoDelFicheroDeExpansion() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		byte[] datos = "video cinco".getBytes("UTF-8");
		//El almacenamiento externo del dispositivo, donde Google Play deja los ficheros de expansion
		ShadowEnvironment.addExternalDir("sdcard");
		ctx.getObbDir().mkdirs();
		// The name follows the "main.<version>.<package>.obb" pattern that APKExpansionSupport
		// looks for, with main version 5.
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(ctx.getObbDir(), "main.5.com.learn.lattes.obb")))) {
			//Como en el fichero de expansion, la entrada va sin comprimir
			ZipEntry entrada = new ZipEntry("todos-raw/v5.mp4");
			// A stored entry needs its size and CRC set before putNextEntry, or ZipOutputStream
			// rejects it. ZipResourceFile also returns no descriptor for compressed entries.
			entrada.setMethod(ZipEntry.STORED);
			entrada.setSize(datos.length);
			CRC32 crc = new CRC32();
			crc.update(datos);
			entrada.setCrc(crc.getValue());
			zip.putNextEntry(entrada);
			zip.write(datos);
		}
		VideoActivity a = abrir("5");
		String uri = video(a).getVideoURIString();
		// Video 5 comes from the expansion file, through a provider URI built from its path inside
		// the zip.
		assertEquals(ZipContentProvider.buildUri("todos-raw/v5.mp4").toString(), uri);
		assertEquals("Monter en graine", subtitulo(a));
		ByteArrayOutputStream leido = new ByteArrayOutputStream();
		// The provider opens the whole obb file at the entry's offset and length, so exactly the
		// entry's bytes are read back.
		try (InputStream in = ctx.getContentResolver().openInputStream(Uri.parse(uri))) {
			for (int c; (c = in.read()) >= 0; )
				leido.write(c);
		}
		assertArrayEquals(datos, leido.toByteArray());
		try {
			// No v6 entry exists, so the provider finds no descriptor and throws
			// FileNotFoundException.
			ctx.getContentResolver().openInputStream(ZipContentProvider.buildUri("todos-raw/v6.mp4"));
			fail();
		} catch (FileNotFoundException e) {
		}
	}

	@Test
	public void pausaSubtitulosCerrarYFin() {
		VideoActivity a = abrir("3");
		View cerrar = a.findViewById(R.id.imagenCerrarVideo);
		View marco = a.findViewById(R.id.marcoSubtitulosVideo);
		// Unlike the welcome screen, the controls here start INVISIBLE rather than GONE.
		assertEquals(View.INVISIBLE, cerrar.getVisibility());
		InicioTest.tocar(a.videoIntro, a.mediaController);
		assertEquals(ShadowVideoView.PAUSE, video(a).getCurrentVideoState());
		assertEquals(View.VISIBLE, cerrar.getVisibility());
		a.findViewById(R.id.imagenSubtitulosVideo).performClick();
		assertEquals(View.VISIBLE, marco.getVisibility());
		a.findViewById(R.id.imagenSubtitulosVideo).performClick();
		assertEquals(View.INVISIBLE, marco.getVisibility());
		InicioTest.tocar(a.videoIntro, a.mediaController);
		assertEquals(ShadowVideoView.START, video(a).getCurrentVideoState());
		assertEquals(View.INVISIBLE, cerrar.getVisibility());
		video(a).getOnCompletionListener().onCompletion(null);
		// When the video ends, the activity finishes.
		assertTrue(a.isFinishing());
		a = abrir("18");
		a.findViewById(R.id.imagenCerrarVideo).performClick();
		assertTrue(a.isFinishing());
	}
}
