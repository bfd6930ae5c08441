/*
 * Plays one numbered tutorial video with a matching caption and overlay buttons. onCreate reads
 * the "numVideo" extra and loads videos 1 and 18 from raw resources. Other videos come through
 * ZipContentProvider from the expansion file. onCreate then picks the caption by building a string
 * resource name and wires the media controller, listeners and buttons. Touching the video toggles
 * between reproducirVideo and pausarVideo, which hide or show the side buttons and record the
 * state in pause. Playback completion or the close button ends the activity.
 */
package com.learn.lattes;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.android.vending.expansion.zipfile.APKExpansionSupport;
import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.learn.lattes.provider.ZipContentProvider;

import java.io.IOException;
import java.lang.reflect.Field;

public class VideoActivity extends Activity  {
	public static final String TAG= VideoActivity.class.getSimpleName();
	VideoView videoIntro;
	MediaController mediaController;
	ImageView botonSubtitulos;
	ImageView botonSalir;
	LinearLayout frameSubtitulos;
	String snumVideo;
	TextView textoVideo;
	/**
	 * Debounce flag, set on a touch and cleared 100 ms later, so one tap does not toggle playback
	 * several times.
	 */
	private boolean bVideoIsBeingTouched = false;
	private Handler mHandler = new Handler();
	/**
	 * True while playback is paused; it starts true, but the reproducirVideo call during setup
	 * sets it false.
	 */
	private boolean pause=true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video);
		try {
			// Opens the expansion zip for main version 5 and patch 0 only to log its name and
			// entries; a failure to open is printed and setup continues.
			final ZipResourceFile expansionFile = APKExpansionSupport.getAPKExpansionZipFile(
					getApplication(), 5, 0);
			Log.d("NOMBRE del fichero", expansionFile.toString());
			Log.d("Entries", expansionFile.getAllEntries().toString());
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		botonSubtitulos=(ImageView)findViewById(R.id.imagenSubtitulosVideo);
		botonSalir=(ImageView)findViewById(R.id.imagenCerrarVideo);
		frameSubtitulos=(LinearLayout)findViewById(R.id.marcoSubtitulosVideo);
		textoVideo=(TextView)findViewById(R.id.textViewVideo);
		frameSubtitulos.setVisibility(View.INVISIBLE);

		videoIntro=(VideoView)findViewById(R.id.videoViewVideo);
		//tomamos valor de numVideo para cargar correspondiente
		Bundle extras = getIntent().getExtras();
		snumVideo=extras.getString("numVideo");
		
		if (snumVideo.equals("1") || snumVideo.equals("18")) {
			//Cargamos la GIGA raw
			String uriPath = "android.resource://" + getPackageName() + "/raw/v"+ snumVideo;
			Uri uri = Uri.parse(uriPath);
			videoIntro.setVideoURI(uri);
			
			} else {
				//Referencia a esa GIGA expansion
				String fileName = "todos-raw/v" + snumVideo + ".mp4";
				setupVideo(fileName);
			}
		
		//Cargo el string con el mismo nombre que la variable numVideo
		Log.d("CArgamos el String:","textoVideo"+snumVideo);
		// The caption resource is found by name, so "5" looks up textoVideo5, while video 18 uses
		// the bienvenue string instead. getResId returns 0 when no such resource exists.
		if(snumVideo.equals("18")){textoVideo.setText(R.string.bienvenue);}else{
		textoVideo.setText(getResId("textoVideo"+snumVideo));}
		// Replaces any controller created in setupVideo, so the field refers to this one from here
		// on.
		mediaController=new MediaController(this);
		
		mediaController.setAnchorView(videoIntro);
        videoIntro.setMediaController(mediaController);
	    videoIntro.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            
            @Override
            public void onCompletion(MediaPlayer mp)
            {
               
            	videoAcabado();
            }
        });
        
	    // A VideoView keeps a single prepared listener, so this one replaces the listener set in
	    // setupVideo; playback starts once the media is ready.
	    videoIntro.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {        
            @Override
            public void onPrepared(MediaPlayer arg0)
            {  
                videoIntro.start();
            }
        });
	    
	    mediaController.hide();
	    reproducirVideo();

		    botonSubtitulos.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if(frameSubtitulos.getVisibility()==View.VISIBLE) frameSubtitulos.setVisibility(View.INVISIBLE);
				else{ frameSubtitulos.setVisibility(View.VISIBLE);
				
				}
			}
		});
		    
		    
		    videoIntro.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					
					if(bVideoIsBeingTouched==false){
						//set the flag
						bVideoIsBeingTouched=true;
						
						//toggle playback; the flag is reset after 100ms
						if(pause){
							
							reproducirVideo();
							
						}else{
							
							pausarVideo();
						
						}
						mHandler.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								
								bVideoIsBeingTouched=false;
							
								
							}
						}, 100);
						
					}		
					// The flag is true here in both branches, so the touch is always reported as
					// handled.
					return bVideoIsBeingTouched;
				}
			});
		
		    botonSalir.setOnClickListener(new View.OnClickListener() {
		    	
				
				@Override
				public void onClick(View view) {
					finish();
		
		}});
		
	}
	
	/**
	 * Builds a content URI for a file inside the expansion zip and points the video view at it,
	 * with its own controller.
	 */
	private void setupVideo(String filepath) {
		mediaController=new MediaController(this);
		mediaController.setMediaPlayer(videoIntro);
		
		mediaController.setAnchorView(videoIntro);

		final Uri videoUri = ZipContentProvider.buildUri(filepath);
		Log.d(TAG, "videoUri: " + videoUri.toString());
		
		videoIntro.setMediaController(mediaController);
		videoIntro.setVideoURI(videoUri);
		videoIntro.requestFocus();
		videoIntro.start();
		videoIntro.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mediaController.show();
			}
		});
		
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
	
	public void videoAcabado(){
		finish();
	}
	
	public void reproducirVideo(){
		
		// Seeking to the current position before start resumes from where playback stopped.
		videoIntro.seekTo(videoIntro.getCurrentPosition());
		videoIntro.start();
		ocultarBotonesLaterales();
		pause=false;
	}
	
	public void pausarVideo(){
		videoIntro.pause();
		mostrarBotonesLaterales();
		pause=true;
		// The controller shows for 2000 ms while paused. Only the buttons become visible, so the
		// subtitle frame stays hidden until toggled.
		mediaController.show(2000);
	}
	
	public void ocultarBotonesLaterales(){
		//Hay que ocultar botones laterales para la pausa del vídeo
		botonSalir.setVisibility(View.INVISIBLE);
		botonSubtitulos.setVisibility(View.INVISIBLE);
		frameSubtitulos.setVisibility(View.INVISIBLE);
	}
	
	public void mostrarBotonesLaterales()
	{
		//Hay que mostrar botones laterales para la pausa del vídeo
		botonSalir.setVisibility(View.VISIBLE);
		botonSubtitulos.setVisibility(View.VISIBLE);
	}
	
	// retrieve resource id of a string resource by its name
    public static int getResId(String resName) {
        int stringId = 0;
        
        try {
            // Reads the static int field of R.string with the given name by reflection; any lookup
            // failure is logged and 0 is returned.
            Class res = R.string.class;
            Field field = res.getField(resName);
            stringId = field.getInt(null);
        }
        catch (Exception e) {
            Log.e("MyTag", "Failure to get string id.", e);
        }
        
        return stringId;
    }
	
	}
