/*
 * Menu screen that turns taps on four images into launches of other activities: a map, a numeric
 * keypad, a QR reader tutorial and an info page. onCreate inflates activity_options, looks up the
 * images and gives each one a listener. Each listener calls one cargar method, which builds an
 * explicit Intent for its target class and starts it on top of this screen. Back presses are
 * ignored here.
 */
package com.learn.lattes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

public class OpcionesActivity extends Activity {
    ImageView imagen1;
    ImageView imagen2;
    ImageView imagen3;
    ImageView imagenInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_options);

        // The lookups must come after setContentView; an id absent from this layout gives null,
        // and the setOnClickListener calls below would then throw.
        imagen1 = (ImageView) findViewById(R.id.imagen1opciones);
        imagen2 = (ImageView) findViewById(R.id.imagen2opciones);
        imagen3 = (ImageView) findViewById(R.id.imagen3opciones);
        imagenInfo = (ImageView) findViewById(R.id.imagenInfoOptions);

        imagen1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cargarOpcionMapa();
            }
        });
        imagen2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cargarOpcionTeclado();
            }
        });
        imagen3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cargarOpcionQR();
            }
        });
        imagenInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cargarInfo();
            }
        });
    }

    /**
     * The empty body means the back key neither finishes this screen nor returns to the one below
     * it.
     */
    @Override public void onBackPressed () { }

    public void cargarInfo(){
        Intent cargarInfo = new Intent(this, InfoActivity.class);
        startActivity(cargarInfo);
    }

    public void cargarOpcionMapa(){
        Intent cargarMapa = new Intent(this, MapsActivity.class);
        startActivity(cargarMapa);

    }
    public void cargarOpcionTeclado(){
        Intent cargarTeclado = new Intent(this, TecladoActivity.class);
        startActivity(cargarTeclado);
    }
    public void cargarOpcionQR(){
        Intent cargarQR = new Intent(this, TutorialQRCodeReader.class);
        startActivity(cargarQR);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is reported as handled without any action; every other item goes
            // to the platform default.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
