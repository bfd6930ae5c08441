/*
 * Shows a satellite map with seventeen fixed points of interest and switches each one between a
 * normal and a highlighted numbered icon as GPS positions arrive. addMarcadores fills
 * marcadoresArray and marcadoresArrayh, whose index i refers to the same point in both.
 * onLocationChanged and the info-window listener read them by that index. onLocationChanged also
 * records each distance in distanceToUser and vibrates once each time a different point becomes
 * the closest within 25 m. Tapping an info window opens VideoActivity for that point. onResume
 * starts GPS updates and onPause stops them, so locationManager must be set in onCreate before the
 * first onResume.
 */
package com.learn.lattes;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

public class MapsActivity extends FragmentActivity 
	implements
		LocationListener,
		GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {

	//Geolocalizacion
	private float meters2highlight = 10;
	private boolean estaVibrando =  false;
	boolean vibrarPermitido = false;
	//Finding current location
	LocationManager locationManager;
	String locationProvider;
	GoogleApiClient mGoogleApiClient;

	CameraUpdate mCamera; //Update camera

	NotificationCompat.Builder notificacion = new NotificationCompat.Builder(this);

	/**
	 * Marker points
	 */
	LatLng position1 = new LatLng(43.55159378, 3.902864933);
	LatLng position2 = new LatLng(43.55157471, 3.902853012);
	LatLng position3 = new LatLng(43.55136108, 3.902990103);
	LatLng position4 = new LatLng(43.5486412, 3.903604031);
	LatLng position5 = new LatLng(43.5470314, 3.90613389);
	LatLng position6 = new LatLng(43.54450607, 3.906526089);
	LatLng position7 = new LatLng(43.543728, 3.905879); 
	LatLng position8 = new LatLng(43.54356003, 3.905814886); 
	LatLng position9 = new LatLng(43.54378128, 3.905953884); 
	LatLng position10 = new LatLng(43.544754, 3.90674); 
	LatLng position11 = new LatLng(43.545258, 3.907185); 
	LatLng position12 = new LatLng(43.545632, 3.907384); 
	LatLng position13 = new LatLng(43.546755, 3.907605); 
	LatLng position14 = new LatLng(43.548663, 3.907055); 
	LatLng position15 = new LatLng(43.54872131, 3.907049894);
	LatLng position16 = new LatLng(43.548784, 3.907059); 
	LatLng position17 = new LatLng(43.54987717, 3.907217979); 

	/**
	 * Distance in metres from the last handled position to the marker with the same index. Entries
	 * stay 0 until a distance is measured, and minInd reads all 17.
	 */
	float[] distanceToUser = new float[17]; //store distance to each marker 

	/**
	 * Variables para POIs
	 */
	String nombre1  = "Grainetier";
	String nombre2  = "Grain de sel (faible)";
	String nombre3  = "Planter la petite graine";
	String nombre4  = "Grain de sel (moyen)";
	String nombre5  = "Monter en graine";
	String nombre6 = "Casser la graine";
	String nombre7 = "Grain du sud";
	String nombre8 = "Essuyer un grain";
	String nombre9 = "Grain du nord";
	String nombre10 = "Grains de sable";
	String nombre11 = "Grain de sel (élevé)";
	String nombre12 = "Mettre son grain de sel";
	String nombre13 = "Grain de folie";
	String nombre14 = "Veiller au grain";
	String nombre15 = "Graine de chasseur";
	String nombre16 = "Graine de pêcheur";
	String nombre17 = "Grain de beauté";

	private GoogleMap mMap; //MAP

	//Poi markers
	Marker marker1, marker2, marker3, marker4, marker5, marker6,marker7,marker8,marker9,marker10,marker11,marker12,marker13,marker14,marker15,marker16,marker17;
	/**
	 * Normal markers by point index, filled in place by addMarcadores; an entry stays null when no
	 * map was obtained.
	 */
	Marker[] marcadoresArray = new Marker[17];
	ArrayList <Marker> marcadores = new ArrayList<Marker>();


	/**
	 * Highlighted markers
	 */
	Marker marker1h, marker2h, marker3h, marker4h, marker5h, marker6h,marker7h,marker8h,marker9h,marker10h,marker11h,marker12h,marker13h,marker14h,marker15h,marker16h,marker17h;
	/**
	 * Parallel to marcadoresArray: entry i is the highlighted twin of the same point, shown
	 * instead of it when the user is within 25 m.
	 */
	Marker[] marcadoresArrayh = new Marker[17]; //hightlighted
	ArrayList <Marker> marcadoresh = new ArrayList<Marker>();

	/**
	 * Icons for point i, labelled i + 1; built by crearImagenes before any marker uses them.
	 */
	Bitmap[] arrayBitmapsMapa = new Bitmap[17];
	Bitmap[] arrayBitmapsMapah = new Bitmap[17];

	private Boolean alertSet = false;
	/**
	 * Index of the nearest point after the last fix; -1 only before the first onLocationChanged.
	 */
	private int closestPoi = -1;
	/**
	 * Starts at -2, which differs from every valid index, so the first point found within 25 m
	 * always triggers a vibration.
	 */
	private int lastClosestPoi = -2;

	/**
	 * Funcion principal
	 */
	protected void onCreate(Bundle savedInstanceState) {

		// GoogleApiClient 
		buildGoogleApiClient();
		initNotificacion(); //inicializa notificacion

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mapas);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Must run before the listener below, initializeLocationManager and initDistances, because
		// all of them read mMap or the marker arrays it fills. mMap stays null when the fragment
		// gives no map (for example without Google Play services); the screen then has no markers.
		setUpMapIfNeeded(); //load map

		if (mMap != null)
		mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() { //load videos
			public void onInfoWindowClick(Marker marker) {
				int i;
				for (i = 0; i < marcadoresArray.length; i++) {
					// Both arrays are checked because either icon of a point can be on screen. The
					// loop does not stop at a match, and the video number is 1-based, so a tap on
					// the marker at index 4 opens video "5".
					if(marker.equals(marcadoresArray[i]) || marker.equals(marcadoresArrayh[i])) cargarVideo(i+1);
				}				
			}
		});

		// Gets the LocationManager object from the System Service LOCATION_SERVICE
		initializeLocationManager();

		//initialize to an arbitrary position
		initDistances();


	}//onCreate end


	/**
	 * Builds a client for the location API with this activity as its callbacks; the shown code
	 * never connects it, and positions come from LocationManager.
	 */
	protected synchronized void buildGoogleApiClient() {
		mGoogleApiClient = new GoogleApiClient.Builder(this)
		.addConnectionCallbacks(this)
		.addOnConnectionFailedListener(this)
		.addApi(LocationServices.API)
		.build();
	}

	
	
	
	
	/**
	 * Zeroes every distance and then pushes a fixed position through onLocationChanged, so the
	 * camera and icon visibility are set before any GPS fix arrives.
	 */
	public void initDistances(){
		for(int i = 0; i<distanceToUser.length; i++){
			distanceToUser[i] =  0;
		}
			Location myPosition = new Location("");
			myPosition.setLatitude(43.55159378);
			myPosition.setLongitude(3.912864933);
			this.onLocationChanged(myPosition);
		
	}

	/**
	 * Prepares the shared notification builder; mostrarNotificacion only builds and posts what is
	 * set here.
	 */
	public void initNotificacion(){
		notificacion.setSmallIcon(R.drawable.ic_launcher);
		notificacion.setTicker("POI près de chez vous");
		notificacion.setWhen(System.currentTimeMillis());

		notificacion.setContentTitle("POI près de chez vous");
		notificacion.setContentText("Voir la vidéo du POI 17"); 
		notificacion.setContentInfo("POI");

		Bitmap icono = BitmapFactory.decodeResource(getResources(), R.drawable.iconh1);
		notificacion.setLargeIcon(icono);

		/*
		 * Intent para abrir la aplicacion desde la notificacion
		 */
		Intent myIntent = new Intent();
		Context myContext = getApplicationContext();
		myIntent.setClass(myContext, MapsActivity.class);
		myIntent.putExtra("ID", 1);
		// Tapping the notification reopens MapsActivity with the extra "ID" set to 1; request code
		// and flags are both 0.
		PendingIntent myPendingIntent = PendingIntent.getActivity(myContext, 0, myIntent, 0);
		notificacion.setContentIntent(myPendingIntent);


	}


	/**
	 * The View parameter gives this the signature a layout click handler needs; it just closes the
	 * screen.
	 */
	public void cerrarQR(View view){

		this.finish();
	}

	/**
	 * Starts TutorialLocationBasedAR on top of this activity, which stays in the back stack.
	 */
	public void abrirQR(View view){
		Intent intent = new Intent(this, TutorialLocationBasedAR.class);
		startActivity(intent);
	}

	protected void onResume() {
		super.onResume();       
		setUpMapIfNeeded();
		// GPS updates at most every 400 ms and only after a move of at least 1 m, delivered to
		// onLocationChanged. They must be removed in onPause to match.
		locationManager.requestLocationUpdates( LocationManager.GPS_PROVIDER, 400, 1, this);
	}


	/**
	 * The number is sent as a string extra, so VideoActivity receives "5" for idVideo 5.
	 */
	public void cargarVideo(int idVideo ){
		Intent intent = new Intent(this, VideoActivity.class);
		intent.putExtra("numVideo", Integer.toString(idVideo));

		startActivity(intent);
	}

	/**
	 * Posts with id 1 each time, so a later call replaces the earlier notification instead of
	 * adding one.
	 */
	public void mostrarNotificacion(){
		Notification n = notificacion.build();

		//Recuperar el servicio de notificaciones
		NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);

		//Lanzar notificación
		notificationManager.notify(1, n);
	}

	/**
	 * Runs from both onCreate and onResume, but the null check means markers are added only once
	 * per activity instance.
	 */
	private void setUpMapIfNeeded() {
		//add he main map
		if (mMap == null) {
			// getMap() may return null, for example when Google Play services is unavailable;
			// setUp then waits for a later call.
			mMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map))
			.getMap();
			// Check if we were successful in obtaining the map.
			if (mMap != null) {

				mMap.getUiSettings();
				mMap.setMyLocationEnabled(true);
				mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
				setUpMap();
			}
		}
	}

	//Stop location updates while paused
	protected void onPause() {
		super.onPause();      
		Log.i("called", "Activity --> onPause");
		// Pairs with the request in onResume so no fixes arrive while the activity is paused.
		locationManager.removeUpdates(this);
	}


	/**
	 * This is where we can add markers or lines, add listeners or move the camera.
	 * <p>
	 * This should only be called once and when we are sure that {@link #mMap} is not null.
	 */
	private void setUpMap() {        
		addMarcadores();


		// Zoom 21 is close street level; the camera starts centred near point 1.
		mCamera = CameraUpdateFactory.newLatLngZoom(new LatLng(43.551896, 3.903067), 21); //show all points
		mMap.animateCamera(mCamera);
	}

	/**
	 * Must run before the markers are added, since addMarcadores reads both bitmap arrays by
	 * index.
	 */
	private void crearImagenes(){
		Context ctx = getApplicationContext();

		for(int i=0; i<arrayBitmapsMapa.length;i++){
			String texto = Integer.toString(i + 1);
			// Index i is drawn with the label i + 1 on the normal drawable, and the same label on
			// the highlighted drawable.
			arrayBitmapsMapa[i] = drawTextToBitmap(ctx, R.drawable.icon_normal, texto, i);
			arrayBitmapsMapah[i] = drawTextToBitmap(ctx, R.drawable.icon_high, texto, i);
		}
	}

	/**
	 * Returns a mutable copy of the drawable with mText painted on it. num is the 0-based index
	 * and only picks the text size and offset. Any exception, such as a missing resource, makes
	 * the result null.
	 */
	public Bitmap drawTextToBitmap(Context mContext, int resourceId,  String mText, int num) {
		Bitmap bitmap = null;

		try {
			int numero = num + 1;
			Resources resources = mContext.getResources();
			float scale = 2.0f; 

			bitmap = BitmapFactory.decodeResource(resources, resourceId);

			// getConfig() can be null for some decoded formats; ARGB_8888 is then used for the
			// copy.
			android.graphics.Bitmap.Config bitmapConfig = bitmap.getConfig();
			// set default bitmap config if none
			if(bitmapConfig == null) {
				bitmapConfig = android.graphics.Bitmap.Config.ARGB_8888;
			}
			// resource bitmaps are imutable, 
			// so we need to convert it to mutable one
			bitmap = bitmap.copy(bitmapConfig, true);

			Canvas canvas = new Canvas(bitmap);
			Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
			// new antialised Paint

			p.setColor(Color.WHITE);
			// text size in pixels

			int sizeText = 41; 
			// numero is the label (num is the 0-based index), so the two-digit labels 10 to 17
			// get the smaller size and offsets.
			if(numero >=10) 
				sizeText = sizeText-3;

			// For example 41 × 2 = 82 px for labels 1 to 9, and 38 × 2 = 76 px for labels 10 to
			// 17.
			p.setTextSize((int) (sizeText * scale));

			// draw text to the Canvas
			Rect bounds = new Rect();
			p.getTextBounds(mText, 0, mText.length(), bounds);

			int x, y;

			// One-digit labels sit one fifth of the free width from the left, two-digit ones one
			// sixth, which leaves room for the wider text.
			if(numero<10){	
				x = (bitmap.getWidth() - bounds.width()) / 5;
				y = (bitmap.getHeight() + bounds.height()) / 4;
			}
			else{
				x = (bitmap.getWidth() - bounds.width()) / 6;
				y = (bitmap.getHeight() + bounds.height()) / 4;
			}

			// x and y are computed in unscaled units and doubled here. For example, a 100 px wide
			// icon with text 40 px wide gives x = 12 for a one-digit label, drawn at 24.
			canvas.drawText(mText, x * scale, y * scale, p);
		} catch (Exception e) {

			bitmap = null;
		}
		return bitmap;
	}

	/**
	 * añadir marcadores
	 */
	private void addMarcadores() {

		//markers with videos

		crearImagenes();

		// Every normal marker starts visible with its numbered icon; onLocationChanged later hides
		// it when the highlighted twin is shown.
		marker1 = mMap.addMarker(new MarkerOptions()
		.position(position1)
		.title(nombre1)

		.snippet(nombre1)
		.icon(BitmapDescriptorFactory.fromBitmap(arrayBitmapsMapa[0]))
		);

		marker2 = mMap.addMarker(new MarkerOptions()
		.position(position2)
		.title(nombre2)
		.snippet(nombre2)
		.icon(BitmapDescriptorFactory.fromBitmap(arrayBitmapsMapa[1]))
		);
		marker3 = mMap.addMarker(new MarkerOptions()
		.position(position3)
		.title(nombre3)
		.snippet(nombre3)
		.icon(BitmapDescriptorFactory.fromBitmap(arrayBitmapsMapa[2]))
		);
		marker4 = mMap.addMarker(new MarkerOptions()
		.position(position4)
		.title(nombre4)
		.snippet(nombre4)
		.icon(BitmapDescriptorFactory.fromBitmap(arrayBitmapsMapa[3]))


		);
		marker5 = mMap.addMarker(new MarkerOptions()
		.position(position5)
		.title(nombre5) 
		.snippet(nombre5)
		.icon(BitmapDescriptorFactory.fromBitmap(arrayBitmapsMapa[4]))

		);

		marker6 = mMap.addMarker(new MarkerOptions()
		.position(position6)
		.title(nombre6)
		.snippet(nombre6)
		.icon(BitmapDescriptorFactory.fromBitmap(arrayBitmapsMapa[5]))
		);

		marker7 = mMap.addMarker(new MarkerOptions()
		.position(position7)
		.title(nombre7)
		.snippet(nombre7)
		.icon(BitmapDescriptorFactory.fromBitmap(arrayBitmapsMapa[6]))
		
		);

		marker8 = mMap.addMarker(new MarkerOptions()
		.position(position8)
		.title(nombre8)
		.snippet(nombre8)
		.icon(BitmapDescriptorFactory.fromBitmap(arrayBitmapsMapa[7]))

		);

		marker9 = mMap.addMarker(new MarkerOptions()
		.position(position9)
		.title(nombre9)
		.snippet(nombre9) 
		.icon(BitmapDescriptorFactory.fromBitmap(arrayBitmapsMapa[8]))
	
		);

		marker10 = mMap.addMarker(new MarkerOptions()
		.position(position10)
		.title(nombre10)
		.snippet(nombre10)
		.icon(BitmapDescriptorFactory.fromBitmap(arrayBitmapsMapa[9]))
	);

		marker11 = mMap.addMarker(new MarkerOptions()
		.position(position11)
		.title(nombre11)
		.snippet(nombre11)
		.icon(BitmapDescriptorFactory.fromBitmap(arrayBitmapsMapa[10]))
		);

		marker12 = mMap.addMarker(new MarkerOptions()
		.position(position12)
		.title(nombre12)
		.snippet(nombre12)
		.icon(BitmapDescriptorFactory.fromBitmap(arrayBitmapsMapa[11]))

		);
		marker13 = mMap.addMarker(new MarkerOptions()
		.position(position13)
		.title(nombre13)
		.snippet(nombre13)
		.icon(BitmapDescriptorFactory.fromBitmap(arrayBitmapsMapa[12]))

		);
		marker14 = mMap.addMarker(new MarkerOptions()
		.position(position14)
		.title(nombre14)
		.snippet(nombre14)
		.icon(BitmapDescriptorFactory.fromBitmap(arrayBitmapsMapa[13]))

		);
		marker15 = mMap.addMarker(new MarkerOptions()
		.position(position15)
		.title(nombre15)
		.snippet(nombre15)
		.icon(BitmapDescriptorFactory.fromBitmap(arrayBitmapsMapa[14]))

		);
		marker16 = mMap.addMarker(new MarkerOptions()
		.position(position16)
		.title(nombre16)
		.snippet(nombre16)
		.icon(BitmapDescriptorFactory.fromBitmap(arrayBitmapsMapa[15]))

		);
		marker17 = mMap.addMarker(new MarkerOptions()
		.position(position17)
		.title(nombre17)
		.snippet(nombre17)
		.icon(BitmapDescriptorFactory.fromBitmap(arrayBitmapsMapa[16]))
		);
		//Add higlighted markers
		

		marker1h = mMap.addMarker(new MarkerOptions()
		.position(position1)
		.title(nombre1)
		.snippet(nombre1)
		.icon(BitmapDescriptorFactory.fromBitmap(arrayBitmapsMapah[0]))
		);


		marker2h = mMap.addMarker(new MarkerOptions()
		.position(position2)
		.title(nombre2).snippet(nombre2)
		.icon(BitmapDescriptorFactory.fromBitmap(arrayBitmapsMapah[1]))
		);
		marker3h = mMap.addMarker(new MarkerOptions()
		.position(position3)
		.title(nombre3)
		.snippet(nombre3)
		.icon(BitmapDescriptorFactory.fromBitmap(arrayBitmapsMapah[2]))
		);
		marker4h = mMap.addMarker(new MarkerOptions()
		.position(position4)
		.title(nombre4)
		.snippet(nombre4)
		.icon(BitmapDescriptorFactory.fromBitmap(arrayBitmapsMapah[3]))
		);
		marker5h = mMap.addMarker(new MarkerOptions()
		.position(position5)
		.title(nombre5)
		.snippet(nombre5)
		.icon(BitmapDescriptorFactory.fromBitmap(arrayBitmapsMapah[4]))
		);

		marker6h = mMap.addMarker(new MarkerOptions()
		.position(position6)
		.title(nombre6)
		.snippet(nombre6)
		.icon(BitmapDescriptorFactory.fromBitmap(arrayBitmapsMapah[5]))
		);

		marker7h = mMap.addMarker(new MarkerOptions()
		.position(position7)
		.title(nombre7)
		.snippet(nombre7)
		.icon(BitmapDescriptorFactory.fromBitmap(arrayBitmapsMapah[6]))
	
		);

		marker8h = mMap.addMarker(new MarkerOptions()
		.position(position8)
		.title(nombre8)
		.snippet(nombre8)
		.icon(BitmapDescriptorFactory.fromBitmap(arrayBitmapsMapah[7]))

		);

		marker9h = mMap.addMarker(new MarkerOptions()
		.position(position9)
		.title(nombre9)
		.snippet(nombre9) 
		.icon(BitmapDescriptorFactory.fromBitmap(arrayBitmapsMapah[8]))
	
		);

		marker10h = mMap.addMarker(new MarkerOptions()
		.position(position10)
		.title(nombre10)
		.snippet(nombre10)
		.icon(BitmapDescriptorFactory.fromBitmap(arrayBitmapsMapah[9]))
	);

		marker11h = mMap.addMarker(new MarkerOptions()
		.position(position11)
		.title(nombre11)
		.snippet(nombre11)
		.icon(BitmapDescriptorFactory.fromBitmap(arrayBitmapsMapah[10]))
		);

		marker12h = mMap.addMarker(new MarkerOptions()
		.position(position12)
		.title(nombre12)
		.snippet(nombre12)
		.icon(BitmapDescriptorFactory.fromBitmap(arrayBitmapsMapah[11]))

		);
		marker13h = mMap.addMarker(new MarkerOptions()
		.position(position13)
		.title(nombre13)
		.snippet(nombre13)
		.icon(BitmapDescriptorFactory.fromBitmap(arrayBitmapsMapah[12]))

		);
		marker14h = mMap.addMarker(new MarkerOptions()
		.position(position14)
		.title(nombre14)
		.snippet(nombre14)
		.icon(BitmapDescriptorFactory.fromBitmap(arrayBitmapsMapah[13]))

		);
		marker15h = mMap.addMarker(new MarkerOptions()
		.position(position15)
		.title(nombre15)
		.snippet(nombre15)
		.icon(BitmapDescriptorFactory.fromBitmap(arrayBitmapsMapah[14]))

		);
		marker16h = mMap.addMarker(new MarkerOptions()
		.position(position16)
		.title(nombre16)
		.snippet(nombre16)
		.icon(BitmapDescriptorFactory.fromBitmap(arrayBitmapsMapah[15]))

		);
		marker17h = mMap.addMarker(new MarkerOptions()
		.position(position17)
		.title(nombre17)
		.snippet(nombre17)
		.icon(BitmapDescriptorFactory.fromBitmap(arrayBitmapsMapah[16]))
		);
		

		// Adding in point order keeps list index i equal to point i - 1 for both lists.
		marcadores.add(marker1);marcadores.add(marker2);marcadores.add(marker3);marcadores.add(marker4);marcadores.add(marker5);marcadores.add(marker6);
		marcadores.add(marker7);marcadores.add(marker8);marcadores.add(marker9);marcadores.add(marker10);marcadores.add(marker11);marcadores.add(marker12);
		marcadores.add(marker13);marcadores.add(marker14);marcadores.add(marker15);marcadores.add(marker16);marcadores.add(marker17);
		
		marcadoresh.add(marker1h);marcadoresh.add(marker2h);marcadoresh.add(marker3h);marcadoresh.add(marker4h);marcadoresh.add(marker5h);marcadoresh.add(marker6h);
		marcadoresh.add(marker7h);marcadoresh.add(marker8h);marcadoresh.add(marker9h);marcadoresh.add(marker10h);marcadoresh.add(marker11h);marcadoresh.add(marker12h);
		marcadoresh.add(marker13h);marcadoresh.add(marker14h);marcadoresh.add(marker15h);marcadoresh.add(marker16h);marcadoresh.add(marker17h);

		// With exactly 17 entries, toArray fills the given arrays in place. A larger list would
		// make it return a new array and leave these unchanged.
		marcadores.toArray(marcadoresArray);
		marcadoresh.toArray(marcadoresArrayh);

		// Info windows for every marker are drawn by UserInfoWindowAdapter instead of the default
		// bubble.
		mMap.setInfoWindowAdapter(new UserInfoWindowAdapter(getLayoutInflater()));

	}

	private void initializeLocationManager() {
		locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
		locationProvider = LocationManager.GPS_PROVIDER;

		// Loading location as if the last one is current
		Location lastLocation = locationManager.getLastKnownLocation(locationProvider);
		if (lastLocation != null) {
			this.onLocationChanged(lastLocation);
		}
	}

	/**
	 * onLocationChanged() centers the camera on the new position and highlights
	 * the POIs that are close to it.
	 */

	@Override
	public void onLocationChanged(Location location) {

		// The camera jumps to the position and then animates to zoom 21, even when the map is
		// already there.
		CameraUpdate center = CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
		CameraUpdate zoom = CameraUpdateFactory.zoomTo(21);
		if (mMap != null) {
			mMap.moveCamera(center);
			mMap.animateCamera(zoom);
		}

		int i;
		for (i = 0; i < marcadoresArray.length; i++) {
			Log.d("Marcador", "es el marcador"+i);
			Marker marcador = marcadoresArray[i];
			Marker marcadorh = marcadoresArrayh[i];

			// Markers are null when no map exists; their distances then keep their previous value.
			if (marcador != null) {

				float [] distance = new float[1];

				Location.distanceBetween(
						marcador.getPosition().latitude,
						marcador.getPosition().longitude,
						location.getLatitude(),
						location.getLongitude(),
						distance);

				//Amplificar POIs en función de la distancia al punto actual
				if(distance[0] < 25) {
					marcador.setVisible(false);
					marcadorh.setVisible(true);
				}
				else{
					marcador.setVisible(true);
					marcadorh.setVisible(false); 
				}
				//cercania POI
				Log.d("Distancia ", Float.toString(distance[0]));
				
				/* Fill the array of distanceToUser */
				distanceToUser[i] = distance[0];
			}

		} //fin for

		// With no map every entry stays 0, so index 0 is chosen; the value read next is a distance
		// in metres.
		closestPoi = minInd(distanceToUser);
		//closestPoi+1 ==> ID marker
		float distanciaTemp = distanceToUser[closestPoi];
		
		// Vibrates only when the nearest point changes and is within 25 m. If point 3 is nearest
		// at 12 m, the device vibrates and lastClosestPoi becomes 3; later fixes with point 3
		// still nearest do nothing until another point takes its place.
		if( (lastClosestPoi != closestPoi) && (distanciaTemp < 25) ){
			lastClosestPoi = closestPoi;
			vibrarPermitido = true;
			//notificar un POI
			vibrar();
		}

		Log.d("Minima distancia es: ", Integer.toString(closestPoi) + " que es "	);

	} //fin onLocationChange
	
	/**
	 * vibrarPermitido works as a one-shot flag: onLocationChanged sets it and this call clears it
	 * after a 500 ms vibration.
	 */
	public void vibrar(){
		if(vibrarPermitido) {
			((Vibrator)getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);
			vibrarPermitido = false;
		}
	}
	
	//return index min value of an array
	public int minInd(float[] arrayIn)  {
		int minIndex = 0;
		for(int i =0; i < arrayIn.length ; ++i) {
			if(arrayIn[i] < arrayIn[minIndex]) {
				minIndex = i;
			}
		}
		return minIndex;
	}


	@Override
	public void onProviderDisabled(String provider) {
		Log.i("called", "onProviderDisabled");

	}

	@Override
	public void onProviderEnabled(String provider) {
		Log.i("called", "onProviderEnabled");


	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		Log.i("called", "onStatusChanged");
	}

	/**
	 * Client callbacks are empty; no location logic depends on the client connecting.
	 */
	@Override
	public void onConnected(Bundle bundle) {

	}

	@Override
	public void onConnectionSuspended(int i) {

	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {

	}
}
