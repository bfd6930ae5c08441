/*
 * Scans QR codes through the metaio AR view and opens a video screen for codes that carry a
 * recognised number. The SDK callback handler receives tracking events, splits each tracked code's
 * extra values on "::" and passes the second part to extraerNumero. That method sets the hayVideo
 * and numVideo fields. A runnable posted with runOnUiThread then reads hayVideo and calls
 * cargarVideo, which starts VideoActivity with numVideo as an extra. Button handlers close the
 * screen or open the location-based activity.
 */
package com.learn.lattes;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.metaio.sdk.ARViewActivity;
import com.metaio.sdk.jni.IGeometry;
import com.metaio.sdk.jni.IMetaioSDKCallback;
import com.metaio.sdk.jni.TrackingValues;
import com.metaio.sdk.jni.TrackingValuesVector;

public class TutorialQRCodeReader extends ARViewActivity
{
	private MetaioSDKCallbackHandler mCallbackHandler;
	private AlertDialog mAlert;
	private TutorialQRCodeReader mThis;
	private boolean hayVideo;
	private String numVideo;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		mCallbackHandler = new MetaioSDKCallbackHandler();

		// Switches the SDK to QR code tracking, so tracking events carry the decoded code text.
		metaioSDK.setTrackingConfiguration("QRCODE");

		mThis = this;
		mAlert = null;

	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}


	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Releases the native callback object, then nulls the field so it is not used after
		// deletion.
		mCallbackHandler.delete();
		mCallbackHandler = null;
	}

	@Override
	protected int getGUILayout()
	{
		return R.layout.tutorial_qr_code_reader;
	}

	@Override
	protected IMetaioSDKCallback getMetaioSDKCallbackHandler()
	{
		return mCallbackHandler;
	}
	
	public void cerrarQR(View v)
	{
			finish();
	}
	
	public void abrirQR(View v)
	{
			Intent i=new Intent(TutorialQRCodeReader.this,TutorialLocationBasedAR.class);
			startActivity(i);
	}
	

	//Definimos función para extraer los números del texto
	public String extraerNumero(String cadena){
		String numero;
			// A code of length 47 ends in a one-digit number; any other code is read from its last
			// two characters. For example, a 48-character code ending in "12" gives "12".
			if(cadena.length()==47){
			numero=cadena.substring(cadena.length()-1);
			}else{ numero=cadena.substring(cadena.length()-2);}
		String resul;

		if (numero.equals("0")
				||numero.equals("1")
				||numero.equals("2")
				||numero.equals("3")
				||numero.equals("4")
				||numero.equals("5")
				||numero.equals("6")
				||numero.equals("7")
				||numero.equals("8")
				||numero.equals("9")
				||numero.equals("10")
				||numero.equals("11")
				||numero.equals("12")
				||numero.equals("13")
				||numero.equals("14")
				||numero.equals("15")
				||numero.equals("16")
				||numero.equals("17")
				||numero.equals("18"))
		{
			// Code number 0 maps to video 18, so "0" and "18" both play video 18. Any value
			// outside 0-18 clears hayVideo and leaves numVideo unchanged.
			if(numero.equals("0")){numero="18";}
			resul=numero;
			hayVideo=true;
			numVideo=numero;
		}else{
			resul="Video not found";
				hayVideo=false;}
		
		return resul;
	}


	//Implementamos un boton para salir del video en cualquier momento 
	public void onButtonClick(View v)
    {
        finish();
    }
	
	//Entrar en el video
	public void cargarVideo(){
		Intent i=new Intent(TutorialQRCodeReader.this,VideoActivity.class);
		i.putExtra("numVideo", numVideo);
		startActivity(i);
	}
	

	@Override
	protected void loadContents()
	{
		// nothing to do here
	}

	@Override
	protected void onGeometryTouched(IGeometry geometry)
	{
		// nothing to do here for QR code scanning
	}

	final class MetaioSDKCallbackHandler extends IMetaioSDKCallback
	{
		@Override
		public void onTrackingEvent(TrackingValuesVector trackingValues)
		{
			for (int i = 0; i < trackingValues.size(); i++)
			{
				final TrackingValues v = trackingValues.get(i);

				if (v.isTrackingState())
				{
					// Takes the text after the first "::" separator; values without one are
					// ignored.
					String[] parts = v.getAdditionalValues().split("::");
					if (parts.length > 1)
					{
						extraerNumero(parts[1]);
						// The activity launch is posted through runOnUiThread and depends on
						// hayVideo as set by extraerNumero just above.
						runOnUiThread(new Runnable()
						{
							@Override
							public void run()
							{
								if(hayVideo)
								{
									cargarVideo();
								}
							}
						});
					}
				}
			}
		}
	}
}
