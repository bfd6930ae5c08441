package com.learn.lattes;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.metaio.sdk.MetaioDebug;
import com.metaio.tools.io.AssetsManager;

import java.io.IOException;

public class MainActivity extends Activity {

	//Referencias al video, marco de subtitulos y botones
	VideoView videoIntro;
	LinearLayout frameSubtitulos;
	MediaController mediaController;
	TextView textoVideo;
	ImageView botonOpciones;
	ImageView botonSubtitulos;
	
	//variables para capturar los toques en la pantalla
	private boolean bVideoIsBeingTouched = false;
	/**
	 * Starts as true, but reproducirVideo in onCreate sets it to false, so the first touch pauses
	 * the video.
	 */
	private boolean pause = true;
	private Handler mHandler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video);
		
		botonOpciones = (ImageView)findViewById(R.id.imagenCerrarVideo);
		botonSubtitulos = (ImageView)findViewById(R.id.imagenSubtitulosVideo);
		textoVideo=(TextView)findViewById(R.id.textViewVideo);
		frameSubtitulos = (LinearLayout)findViewById(R.id.marcoSubtitulosVideo);
		
		videoIntro = (VideoView)findViewById(R.id.videoViewVideo);
	
		//Video que se reproduce
		videoIntro.setVideoPath("android.resource://" +getPackageName() + "/" + R.raw.v18);
		
		//el marco de subtitulos empieza oculto
		frameSubtitulos.setVisibility(View.GONE);
		
		//controlador del video
		mediaController = new MediaController(this);
		mediaController.setAnchorView(videoIntro);
		videoIntro.requestFocus();
		videoIntro.setMediaController(mediaController);
		
		// listener para saber cuando ha acabado de reproducirse el video
		videoIntro.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				videoAcabado();
			}
		});
		
		reproducirVideo();
		
		//listener para saber si se pulsa el botón de menus
		botonOpciones.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View view) {
		    	cargarOpciones();
		    }
		});
		
		//Listener para saber si se pulsa el botón de activar / desactivar subtitulos
		botonSubtitulos.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View view) {
		    	switchSubtitulos();
		    }
		});
		
		textoVideo.setText(R.string.bienvenue);
		
		// listener para saber si se toca la pantalla
		videoIntro.setOnTouchListener( new View.OnTouchListener() {
			@Override
			public boolean onTouch( View p_oV, MotionEvent p_oMotionEvent )
			{
				// A single touch sends several events (down, moves, up), and only the first one
				// toggles playback. The flag is cleared 100 ms later, so playback toggles at most
				// once per 100 ms.
				if( !bVideoIsBeingTouched )
				{
					bVideoIsBeingTouched = true;

					if( !pause )
						pausarVideo();

					else
						reproducirVideo();

					mHandler.postDelayed( new Runnable() {
						@Override
						public void run()
						{
							bVideoIsBeingTouched = false;
						}
					}, 100 );
				}

				// The flag is always true at this point, so every touch event is consumed here.
				return bVideoIsBeingTouched;
			}
		});	
	}
	
	//se reproduce el video
	public void reproducirVideo(){
		// Resumes from the position where the video was paused instead of starting from the
		// beginning.
		videoIntro.seekTo(videoIntro.getCurrentPosition());
		videoIntro.start();
		// This also hides the subtitle frame, so subtitles can only be seen while the video is
		// paused.
		ocultarBotonesLaterales();
		pause = false;
	}
	
	//cuando el video acaba de reproducirse
	public void videoAcabado(){
		// Options opens on top of this activity, which stays underneath in the back stack.
		cargarOpciones();
	}
	
	//Se pausa el video
	public void pausarVideo(){
		videoIntro.pause();
		mostrarBotonesLaterales();
		pause = true;
		// The controls stay on screen for 2000 ms (2 s) and then hide themselves.
		mediaController.show(2000);
	}

	//Se ocultan los botones laterales y el cuadro de subtitulos
	public void ocultarBotonesLaterales(){
		botonOpciones.setVisibility(View.GONE);
		botonSubtitulos.setVisibility(View.GONE);
		frameSubtitulos.setVisibility(View.GONE);
	}
	
	//Se muestran los botones laterales
	public void mostrarBotonesLaterales(){
		botonOpciones.setVisibility(View.VISIBLE);
		botonSubtitulos.setVisibility(View.VISIBLE);
	}
	
	//Se carga la activity de opciones
	public void cargarOpciones(){
		Intent intent = new Intent(this,OpcionesActivity.class);
		startActivity(intent);
	}
	
	//Activa o desactiva el marco de subtitulos
	public void switchSubtitulos(){
		// Any state other than VISIBLE, including INVISIBLE, makes the frame visible.
		if (frameSubtitulos.getVisibility() == View.VISIBLE)
			frameSubtitulos.setVisibility(View.GONE);
		else
			frameSubtitulos.setVisibility(View.VISIBLE);		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * AsyncTask to prevent blocking the UI thread when extracting the assets
	 */
	private class AssetsExtracter extends AsyncTask<Integer, Integer, Boolean>
	{
		View mProgress;
		WebView mWebView;

		@Override
		protected void onPreExecute()
		{
			mProgress.setVisibility(View.VISIBLE);
		}

		@Override
		protected Boolean doInBackground(Integer... params)
		{
			try
			{
				// Only these asset folders are extracted.
				String[] list = { "Menu", "webkit", "sounds", "images", "webkitsec" };
				AssetsManager.extractAllAssets(getApplicationContext(), "", list, false);
			}
			catch (IOException e)
			{
				MetaioDebug.printStackTrace(Log.ERROR, e);
				// A failed extraction returns false, so onPostExecute closes the activity instead
				// of loading the menu page.
				return false;
			}

			return true;
		}

		@Override
		protected void onPostExecute(Boolean result)
		{
			mProgress.setVisibility(View.GONE);

			if (result)
			{
				WebSettings webSettings = mWebView.getSettings();
				// With the cache off, every load reads the extracted files again.
				webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
				webSettings.setJavaScriptEnabled(true);

				mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
				// This page comes from the "Menu" asset folder, one of the folders listed for
				// extraction.
				mWebView.loadUrl("file:///android_asset/Menu/index.html");
				mWebView.setVisibility(View.VISIBLE);
			}
			else
			{
				MetaioDebug.log(Log.ERROR, "Error extracting assets, closing the application...");
				finish();
			}
		}
	}
}
