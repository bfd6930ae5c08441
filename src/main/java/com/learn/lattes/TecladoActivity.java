/*
 * Numeric keypad screen that builds a number of up to two digits and, on validation, opens a video
 * screen for it. Digit taps go through pulsarTeclado, and the correct, cancel and validate
 * controls go through corregir, anular and validar. These methods share two pieces of state: the
 * integer valorMarcador and the text in caracter1Text, where "_ _" marks an empty entry.
 * pulsarTeclado, corregir and validar test the displayed text and valorMarcador together, so the
 * two must be kept in step. Two further images close the screen or open the location-based AR
 * view.
 */
package com.learn.lattes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class TecladoActivity extends Activity {

    ImageView imagen0;
    ImageView imagen1;
    ImageView imagen2;
    ImageView imagen3;
    ImageView imagen4;
    ImageView imagen5;
    ImageView imagen6;
    ImageView imagen7;
    ImageView imagen8;
    ImageView imagen9;

    /**
     * Each of the three actions has both an image and a text label, and both are wired to the same
     * method.
     */
    ImageView imagenCorregir;
    ImageView imagenAnular;
    ImageView imagenValidar;

    ImageView imagenInfo;
    ImageView imagenCerrar;
    ImageView imagenQR;

    TextView textoCorregir;
    TextView textoAnular;
    TextView textoValidar;

    /**
     * Shows the entry: "_ _" when empty, "_ " plus the digit for one digit, and the bare number
     * for two digits.
     */
    TextView caracter1Text;

    String caracter1;

    /**
     * Holds the value of the digits typed, from 0 to 99; it counts as an entry only while
     * caracter1Text does not show "_ _".
     */
    int valorMarcador=0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teclado);

        imagen1 = (ImageView) findViewById(R.id.imagen1Teclado);
        imagen2 = (ImageView) findViewById(R.id.imagen2Teclado);
        imagen3 = (ImageView) findViewById(R.id.imagen3Teclado);
        imagen4 = (ImageView) findViewById(R.id.imagen4Teclado);
        imagen5 = (ImageView) findViewById(R.id.imagen5Teclado);
        imagen6 = (ImageView) findViewById(R.id.imagen6Teclado);
        imagen7 = (ImageView) findViewById(R.id.imagen7Teclado);
        imagen8 = (ImageView) findViewById(R.id.imagen8Teclado);
        imagen9 = (ImageView) findViewById(R.id.imagen9Teclado);
        imagen0 = (ImageView) findViewById(R.id.imagen0Teclado);

        imagenCorregir = (ImageView) findViewById(R.id.imagenCorregirTeclado);
        imagenAnular = (ImageView) findViewById(R.id.imagenAnularTeclado);
        imagenValidar = (ImageView) findViewById(R.id.imagenValidarTeclado);


        caracter1Text = (TextView) findViewById(R.id.caracter1Teclado);

        imagenCerrar = (ImageView) findViewById(R.id.imagenCerrarTeclado);
        imagenQR = (ImageView) findViewById(R.id.imagenQRTeclado);

        textoCorregir = (TextView) findViewById(R.id.textoCorregirTeclado);
        textoAnular = (TextView) findViewById(R.id.textoAnularTeclado);
        textoValidar = (TextView) findViewById(R.id.textoValidarTeclado);

        // Each digit is passed as a one-character string and parsed back to an int in
        // pulsarTeclado.
        imagen0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pulsarTeclado("0");
            }
        });
        imagen1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pulsarTeclado("1");
            }
        });
        imagen2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pulsarTeclado("2");
            }
        });
        imagen3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pulsarTeclado("3");
            }
        });
        imagen4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pulsarTeclado("4");
            }
        });
        imagen5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pulsarTeclado("5");
            }
        });
        imagen6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pulsarTeclado("6");
            }
        });
        imagen7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pulsarTeclado("7");
            }
        });
        imagen8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pulsarTeclado("8");
            }
        });
        imagen9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pulsarTeclado("9");
            }
        });
        imagenCorregir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                corregir();
            }
        });
        imagenAnular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anular();
            }
        });
        imagenValidar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validar();
            }
        });
        textoCorregir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                corregir();
            }
        });
        textoAnular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anular();
            }
        });
        textoValidar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validar();
            }
        });
        imagenCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cerrarVista();
            }
        });
        imagenQR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                abrirQR();
            }
        });
    }

    /**
     * An empty display starts a new value from the digit. A one-digit value shifts left and adds
     * the digit, so 1 then 7 gives 17, shown as "17". A value of 10 or more ignores further
     * digits. Pressing 0 first gives "_ 0", and a following 5 gives 0*10+5 = 5, shown as "_ 5".
     */
    public void pulsarTeclado(String c){
        if(caracter1Text.getText().toString().equals("_ _")){
            valorMarcador = Integer.parseInt(c);
        }else if(valorMarcador<10){
            valorMarcador=valorMarcador*10;
            valorMarcador=valorMarcador+Integer.parseInt(c);
        }
        // Formatting depends only on the value, so a single digit is padded as "_ d" to keep two
        // positions.
        if(valorMarcador<10){
            caracter1Text.setText("_ "+Integer.toString(valorMarcador));
        }else{
            caracter1Text.setText(Integer.toString(valorMarcador));
        }
    }

    /**
     * Removes the last digit: a single digit empties the entry and zeroes the value, while 42
     * becomes 4, shown as "_ 4". Nothing happens on an empty entry.
     */
    public void corregir(){
        if(!caracter1Text.getText().toString().equals("_ _")) {
            if (valorMarcador < 10) {
                caracter1Text.setText("_ _");
                valorMarcador=0;
            }else{
                caracter1Text.setText("_ "+Integer.toString(valorMarcador/10));
                valorMarcador=valorMarcador/10;
            }
        }
    }

    /**
     * Only the display is cleared; valorMarcador keeps its old number until the next digit press
     * sees "_ _" and overwrites it.
     */
    public void anular(){
        caracter1Text.setText("_ _");
    }

    public void validar(){
        // Only values below 18 are sent, so among two-digit entries just 10 to 17 pass; the second
        // test compares the displayed text with the empty marker.
        if(valorMarcador<18&&!caracter1Text.getText().equals("_ _")){
            Intent cargarVideo= new Intent(this, VideoActivity.class);
            // The number goes as a decimal string under the extra key numVideo. The entry is
            // cleared before the activity starts, so coming back shows an empty keypad.
            cargarVideo.putExtra("numVideo", Integer.toString(valorMarcador));
            caracter1Text.setText("_ _");
            valorMarcador=0;
            startActivity(cargarVideo);
        }
    }

    public void cerrarVista(){
        // Ends this screen and returns to whichever activity started it.
        finish();
    }

    /**
     * Starts the location-based AR activity on top of the keypad, which stays on the back stack.
     */
    public void abrirQR(){
        Intent cargarQR = new Intent(this, TutorialLocationBasedAR.class);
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
            // The settings item is reported as handled with no action; other items go to the
            // platform default.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
