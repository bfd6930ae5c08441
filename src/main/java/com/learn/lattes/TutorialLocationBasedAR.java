/*
 * Camera AR view built on the Metaio SDK base activity. It places ten fixed, named GPS points as
 * 3D markers, shows them on a radar and labels each with its name and its distance from the
 * device. onCreate starts background extraction of all assets and selects GPS tracking.
 * loadContents builds the Poi list through createPois, creates one model geometry per point, and
 * adds each to an annotated geometries group and to the radar. The group calls
 * MyAnnotatedGeometriesGroupCallback to build a label texture per marker, onDrawFrame turns the
 * markers toward the device heading as frames are drawn, and touching a marker marks it red on the
 * radar and selects it in the group.
 */
package com.learn.lattes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.metaio.cloud.plugin.util.MetaioCloudUtils;
import com.metaio.sdk.ARELInterpreterAndroidJava;
import com.metaio.sdk.ARViewActivity;
import com.metaio.sdk.MetaioDebug;
import com.metaio.sdk.jni.AnnotatedGeometriesGroupCallback;
import com.metaio.sdk.jni.EGEOMETRY_FOCUS_STATE;
import com.metaio.sdk.jni.IAnnotatedGeometriesGroup;
import com.metaio.sdk.jni.IGeometry;
import com.metaio.sdk.jni.IMetaioSDKCallback;
import com.metaio.sdk.jni.IRadar;
import com.metaio.sdk.jni.ImageStruct;
import com.metaio.sdk.jni.LLACoordinate;
import com.metaio.sdk.jni.Rotation;
import com.metaio.sdk.jni.SensorValues;
import com.metaio.sdk.jni.Vector3d;
import com.metaio.tools.io.AssetsManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;

public class TutorialLocationBasedAR extends ARViewActivity
{
    /**
     * Radar
     */
    private IRadar mRadar;

    /**
     * Carries every placed marker with its Poi as user data; the callback below builds the labels
     * for its members.
     */
    private IAnnotatedGeometriesGroup mAnnotatedGeometriesGroup;

    /**
     * Kept so that onDestroy can unregister and delete it.
     */
    private MyAnnotatedGeometriesGroupCallback mAnnotatedGeometriesGroupCallback;

    /**
     * Index i holds the marker for listaPois.get(i), or null where no model could be made. The
     * array stays null until loadContents runs, which onDrawFrame checks.
     */
    private IGeometry[] geos = null;

    AssetsExtracter mTask;

    /**
     * Count of POIs that createPois and loadContents use to index coordenadas, nombres, listaPois
     * and geos; it must not exceed the ten entries that createPois sets.
     */
    int length=10;

    /**
     * createPois appends to this list and nothing clears it; loadContents reads only the first
     * length entries.
     */
    List<Poi> listaPois = new ArrayList<Poi>();

    /**
     * createPois replaces both arrays wholesale.
     */
    private LLACoordinate[] coordenadas = new LLACoordinate[10];
    private String[] nombres = new String[10];

    /**
     * Closes the AR view; the View parameter lets it serve as a click handler.
     */
    public void onButtonClick(View v)
    {
        finish();
    }

    /**
     * Builds the Pois by position, pairing punto0 with nombre1, punto6 with nombre7, punto8 with
     * nombre9 and so on. Every Poi gets the same text as name and description, and the last two
     * coordinate arguments are 0.
     */
    public void createPois(){

        LLACoordinate punto0 = new LLACoordinate(43.598448,3.897099,0,0);
        LLACoordinate punto1 = new LLACoordinate(43.570759,3.905178,0,0);//centre
        LLACoordinate punto2 = new LLACoordinate(43.557077,3.900297,0,0);//parking
        LLACoordinate punto3 = new LLACoordinate(43.552026,3.902349,0,0);//parking2
        LLACoordinate punto4 = new LLACoordinate(43.551896,3.903067,0,0);//maison
        LLACoordinate punto5 = new LLACoordinate(43.552069,3.903328,0,0);

        LLACoordinate punto6 = new LLACoordinate(43.550124,3.906942,0,0);
        LLACoordinate punto8 = new LLACoordinate(43.528559,3.932033,0,0);
        LLACoordinate punto9 = new LLACoordinate(43.544978,3.909164,0,0);
        LLACoordinate punto10 = new LLACoordinate(43.543009,3.905286,0,0);






        String nombre1 = "Centre ville de Montpellier";
        String nombre2 = "Centre ville de Lattes";
        String nombre3 = "Parking principal";
        String nombre4 = "Petit parking";
        String nombre5 = "Maison de la nature";
        String nombre6 = "Départ du sentier des platanes";
        String nombre7 = "Bifurcation vers le sentier des tamaris";
        String nombre9 = "Le phare de Palavas-les-Flots";
        String nombre10 = "Pointe de la boule";
        String nombre11 = "Déversoir du Lez dans l'étang";





        // Array order is the pairing, so both arrays must keep the same order and length, at least
        // length long.
        coordenadas = new LLACoordinate[]{punto0, punto1, punto2, punto3, punto4, punto5, punto6,punto8,punto9,punto10};
        nombres = new String[]{nombre1, nombre2, nombre3, nombre4, nombre5, nombre6, nombre7,nombre9,nombre10,nombre11};


        for(int i=0;i<length;i++){
            Poi poidummy = new Poi();
            poidummy.setDescription(nombres[i]);
            poidummy.setName(nombres[i]);
            poidummy.setLat(coordenadas[i].getLatitude());
            poidummy.setLng(coordenadas[i].getLongitude());
            listaPois.add(poidummy);
        }
    }

    /**
     * Back finishes this activity directly instead of calling the base-class handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Extraction runs on a background thread and is not waited for, so asset files read in
        // loadContents may not exist yet.
        mTask = new AssetsExtracter();
        mTask.execute(0);
        // Load tracking configuration
        boolean result = metaioSDK.setTrackingConfiguration("GPS", false);
        // The tracking result is only logged; a false value does not stop the activity.
        MetaioDebug.log("Tracking data loaded: " + result);


    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy()
    {
        // The callback is unregistered first, then its native object is deleted and the field
        // nulled, all before base-class teardown, so the group never refers to a deleted callback.
        if (mAnnotatedGeometriesGroup != null)
            mAnnotatedGeometriesGroup.registerCallback(null);

        if (mAnnotatedGeometriesGroupCallback != null)
        {
            mAnnotatedGeometriesGroupCallback.delete();
            mAnnotatedGeometriesGroupCallback = null;
        }

        super.onDestroy();
    }

    @Override
    public void onDrawFrame()
    {
        // Both fields belong to the base class. When either is null no rotation is applied, but
        // the frame still renders through super.
        if (metaioSDK != null && mSensors != null)
        {
            final SensorValues sensorValues = mSensors.getSensorValues();

            float heading = 0.0f;

            // Without attitude data the heading stays 0, so the rotation below is (π/2, 0, 0).
            if (sensorValues.hasAttitude())
            {
                final float m[] = new float[9];
                sensorValues.getAttitude().getRotationMatrix(m);

                // Elements 6 to 8 of the 3×3 matrix, normalised, give the vector whose x and y
                // angle sets the heading.
                final Vector3d v = new Vector3d(m[6], m[7], m[8]);

                v.normalize();

                // If v has y = 0 and x > 0, atan2 gives 0 and heading is -π/2, so the rotation
                // below is (π/2, 0, π/2).
                heading = (float) (-Math.atan2(v.getY(), v.getX()) - Math.PI / 2.0);
            }

            // All markers share one rotation, so they all turn by the same angles each frame.
            final Rotation rot = new Rotation((float) (Math.PI / 2.0), 0.0f, -heading);

            // Slots stay null where a model failed, so each entry is checked.
            if(geos!=null){
                for (IGeometry geo : geos)
                {
                    if (geo != null)
                    {
                        geo.setRotation(rot);
                    }
                }
            }
        }

        super.onDrawFrame();
    }
    @Override
    protected int getGUILayout()
    {
        return R.layout.tutorial_location_based_ar;
    }

    @Override
    protected IMetaioSDKCallback getMetaioSDKCallbackHandler()
    {
        return null;
    }

    @Override
    protected void loadContents()
    {
        mAnnotatedGeometriesGroup = metaioSDK.createAnnotatedGeometriesGroup();
        mAnnotatedGeometriesGroupCallback = new MyAnnotatedGeometriesGroupCallback();
        mAnnotatedGeometriesGroup.registerCallback(mAnnotatedGeometriesGroupCallback);

        // Set the minimum and maximum distance to the geometries that should be loaded by the
        // SDK - geometries outside of this range will not be loaded
        metaioSDK.setLLAObjectRenderingLimits(5, 200);

        // Set render frustum accordingly
        metaioSDK.setRendererClippingPlaneLimits(10, 220000);

        // Enable POI radar
        mRadar = metaioSDK.createRadar();
        // Radar objects use yellow.png unless given their own texture, as onGeometryTouched does
        // with red.png; the radar is anchored to the top-left of the screen.
        mRadar.setBackgroundTexture(AssetsManager.getAssetPathAsFile(getApplicationContext(), "TutorialLocationBasedAR/Assets/radar.png"));
        mRadar.setObjectsDefaultTexture(AssetsManager.getAssetPathAsFile(getApplicationContext(), "TutorialLocationBasedAR/Assets/yellow.png"));
        mRadar.setRelativeToScreen(IGeometry.ANCHOR_TL);

        // createPois runs here and must come before the loop, which reads listaPois by index.
        createPois();

        geos = new IGeometry[length];
        for (int i = 0; i < length; i++)
        {
            Poi poi = listaPois.get(i);
            // Only latitude and longitude come from the Poi; the other two arguments are 0, as in
            // createPois.
            LLACoordinate nextPOILocation = new LLACoordinate(poi.getLat(), poi.getLng(), 0, 0);

            IGeometry geo = createPOIGeometry(nextPOILocation);
            // The Poi is attached as user data, and the group callback casts it back to Poi. A
            // null geometry (model file not extracted yet, or missing) is left out of both.
            if (geo != null)
            {
                mAnnotatedGeometriesGroup.addGeometry(geo, poi);
                mRadar.add(geo);
            }
            // The slot is written even when null, so indexes stay aligned with listaPois.
            geos[i] = geo;
        }
    }

    /**
     * Creates a geometry which represents a POI at the given location, or returns null if the
     * POI model asset is missing.
     */
    private IGeometry createPOIGeometry(LLACoordinate lla)
    {
        IGeometry geo = null;

        // Every POI loads this same model file; only its LLA position differs.
        File poiFile = AssetsManager.getAssetPathAsFile(getApplicationContext(), "TutorialLocationBasedAR/Assets/ExamplePOI.obj");
        if (poiFile != null)
        {
            geo = metaioSDK.createGeometry(poiFile);
            geo.setTranslationLLA(lla);
            // Enabling LLA limits applies the rendering limits set in loadContents to this marker.
            geo.setLLALimitsEnabled(true);
            geo.setScale(100);
        }
        else
            MetaioDebug.log(Log.ERROR, "Missing files for POI geometry");

        return geo;
    }

    /**
     * Logs on the calling thread, then queues the radar and selection changes with queueEvent so
     * that they run on the surface view's rendering thread.
     */
    @Override
    protected void onGeometryTouched(final IGeometry geometry)
    {
        MetaioDebug.log("Geometry selected: " + geometry);
        mSurfaceView.queueEvent(new Runnable()
        {
            @Override
            public void run()
            {
                mRadar.setObjectsDefaultTexture(AssetsManager.getAssetPathAsFile(getApplicationContext(), "TutorialLocationBasedAR/Assets/yellow.png"));
                mRadar.setObjectTexture(geometry, AssetsManager.getAssetPathAsFile(getApplicationContext(), "TutorialLocationBasedAR/Assets/red.png"));
                mAnnotatedGeometriesGroup.setSelectedGeometry(geometry);
            }
        });
    }

    /**
     * Extracts all packaged assets off the main thread; doInBackground logs the stack trace and
     * returns false on IOException, and returns true otherwise.
     */
    private class AssetsExtracter extends AsyncTask<Integer, Integer, Boolean>
    {
        WebView mWebView = null;
        View mProgress = null;

        @Override
        protected void onPreExecute()
        {

        }

        @Override
        protected Boolean doInBackground(Integer... params)
        {
            try
            {
                AssetsManager.extractAllAssets(getApplicationContext(), true);
            }
            catch (IOException e)
            {
                MetaioDebug.printStackTrace(Log.ERROR, e);
                return false;
            }

            return true;
        }

    }

    /**
     * Callback for when AnnotatedGeometriesGroup updated (visually focused) geometry.
     */
    final class MyAnnotatedGeometriesGroupCallback extends AnnotatedGeometriesGroupCallback
    {
        /**
         * Cached image for resizable label icon.
         */
        Bitmap mAnnotationBackground;

        /**
         * Cached label background index.
         */
        int mAnnotationBackgroundIndex;

        /**
         * Cached image for resizable rating icon (hollow star).
         */
        Bitmap mEmptyStarImage;

        /**
         * Cached image for resizable rating icon (filled star).
         */
        Bitmap mFullStarImage;

        /**
         * Output texture struct used to create the renderable geometry of the label.
         */
        ImageStruct texture;

        /**
         * Output texture hash used to create the renderable geometry of the label.
         */
        String[] textureHash = new String[1];

        /**
         * Bitmap array. Used when generating textures of labels. Used to keep track of changes to
         * mAnnotationBackground, mEmptyStarImage and mFullStarImage after calling
         * ARELInterpreterAndroidJava.getAnnotationImageForPOI()
         */
        Bitmap[] inOutCachedBitmaps =
                {mAnnotationBackground, mEmptyStarImage, mFullStarImage};

        /**
         * Int array. Used when generating textures of labels. Used to keep track of changes to
         * mAnnotationBackgroundIndex after calling ARELInterpreterAndroidJava
         * .getAnnotationImageForPOI()
         */
        int[] inOutCachedAnnotationBackgroundIndex = {mAnnotationBackgroundIndex};

        /**
         * Lock used when creating geometry.
         */
        Lock geometryLock;


        /**
         * TextPaint used to draw labels textures.
         */
        TextPaint mPaint = new TextPaint();

        /**
         * Filtering and antialiasing are set once on the paint that is reused for every label.
         */
        public MyAnnotatedGeometriesGroupCallback()
        {
            mPaint.setFilterBitmap(true);
            mPaint.setAntiAlias(true);
        }

        /**
         * Fetches src over HTTP and decodes the response. It returns null when connecting or
         * reading throws IOException, which also covers a malformed URL, and decodeStream itself
         * yields null for data it cannot decode.
         */
        public Bitmap getBitmapFromURL(String src) {
            Bitmap img = null;
            URL url = null;
            try {
                url = new URL(src);
                HttpURLConnection connection = (HttpURLConnection) url
                        .openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                img = BitmapFactory.decodeStream(input);

                return img;
            } catch (IOException e) {
                return img;
            }
        }


        @Override
        public IGeometry loadUpdatedAnnotation(IGeometry geometry, Object userData,
                                               IGeometry existingAnnotation)
        {
            // Null user data gives no label, and an existing annotation is returned unchanged.
            // Each marker's label is therefore built only once, and its distance text is not
            // refreshed.
            if (userData == null)
                return null;

            if (existingAnnotation != null)
                return existingAnnotation;

            IGeometry geo = null;



            // The cast holds because loadContents attaches a Poi to every marker it adds.
            Poi poi = (Poi) userData;

            LLACoordinate poiCoord = geometry.getTranslationLLA();
            //pone las distancias al lado del marcador
            float distance = (float) MetaioCloudUtils.getDistanceBetweenTwoCoordinates(poiCoord, mSensors.getLocation());

            // The icon is decoded again for each label and recycled in the finally block once the
            // texture has been made.
            Bitmap categoryIcon = BitmapFactory.decodeResource(getResources(), R.drawable.get_info_icon );



            Bitmap poiImage = null;

            try
            {
                // The Poi name is passed as both title and description along with the distance.
                // The texture is returned, and the call fills in textureHash and the two in-out
                // arrays.
                texture = ARELInterpreterAndroidJava.getAnnotationImageForPOI(poi.getName(),
                        poi.getName(), distance, null, categoryIcon, poiImage,
                        metaioSDK.getRenderSize(), TutorialLocationBasedAR.this, mPaint,
                        inOutCachedBitmaps, inOutCachedAnnotationBackgroundIndex, textureHash);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                if (categoryIcon != null)
                    categoryIcon.recycle();
            }

            // Save changed cached bitmaps
            mAnnotationBackground = inOutCachedBitmaps[0];
            mEmptyStarImage = inOutCachedBitmaps[1];
            mFullStarImage = inOutCachedBitmaps[2];
            // The arrays are what gets passed back into later calls; copying them to the fields
            // only mirrors their latest contents.
            mAnnotationBackgroundIndex = inOutCachedAnnotationBackgroundIndex[0];

            // Locking happens only when geometryLock has been set; textureHash[0] names the image
            // for createGeometryFromImage.
            if (texture != null)
            {
                if (geometryLock != null)
                    geometryLock.lock();
                try
                {
                    geo = metaioSDK.createGeometryFromImage(textureHash[0], texture, true, false);
                }
                finally
                {
                    if (geometryLock != null)
                        geometryLock.unlock();
                }
            }

            return geo;
        }


        @Override
        public void onFocusStateChanged(IGeometry geometry, Object userData,
                                        EGEOMETRY_FOCUS_STATE oldState, EGEOMETRY_FOCUS_STATE newState)
        {
            // When a marker reaches the selected state, the radar default texture is set back to
            // yellow and the group's selection is cleared; other focus changes are ignored.
            if (newState == EGEOMETRY_FOCUS_STATE.EGFS_SELECTED)
            {
                mRadar.setObjectsDefaultTexture(AssetsManager.getAssetPathAsFile(getApplicationContext(), "TutorialLocationBasedAR/Assets/yellow.png"));
                mAnnotatedGeometriesGroup.setSelectedGeometry(null);
            }
        }
    }
}
