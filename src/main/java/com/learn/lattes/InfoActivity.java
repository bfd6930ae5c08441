package com.learn.lattes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

//Activity de mas informacion
public class InfoActivity extends Activity {

	//referencias a los botones
	ImageView botonCredits;
	ImageView botonVideo;
	ImageView botonMenciones;
	ImageView botonHome;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);
		
		//mensaje si se pulsa en creditos
		botonCredits = (ImageView)findViewById(R.id.imagen2Info);
		botonCredits.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	cargarCreditos();
		    }
		});
		
		//mensaje si se pulsa en video
		botonVideo = (ImageView)findViewById(R.id.imagen1info);
		botonVideo.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	cargarVideo(18);
		    }
		});
		
		//mensaje si se pulsa en menciones
		botonMenciones = (ImageView)findViewById(R.id.imagen3Info);
		botonMenciones.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	cargarMenciones();
		    }
		});
		
		//boton para volver a la pantalla inicial
		botonHome = (ImageView)findViewById(R.id.imagenHomeInfo);
		botonHome.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	volverHome();
		    }
		});	
	}

	//Acciones si se pulsa el boton de creditos
	public void cargarCreditos() {
		// The new screen opens on top of this one, so pressing back from it returns here.
		Intent intent = new Intent(this,CreditsActivity.class);
		startActivity(intent);
	}
	
	//Acciones si se pulsa el boton de menciones
	public void cargarMenciones() {
		Intent intent = new Intent(this,MentionsActivity.class);
		startActivity(intent);
	}
	
	//Acciones si se pulsa el boton de home
	public void volverHome() {
		// Closing this activity returns to whichever screen launched it, without adding a new home
		// screen to the back stack.
		finish();
	}
	
	//Acciones si se pulsa el boton de ver video
	public void cargarVideo(int idVideo) {
		Intent intent = new Intent(this,VideoActivity.class);
		// The number travels as a String under the key "numVideo", so 18 arrives as "18" and the
		// receiver must read it with getStringExtra.
		intent.putExtra("numVideo", Integer.toString(idVideo));
		startActivity(intent);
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
		// The settings item is consumed with no action; any other item gets the default handling.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
