// Stand-in for the metaio AR SDK (not to be had here): the AR view's base activity. It makes the
// SDK, the sensors and the surface, shows the GUI layout over the surface, hands the callback
// handler to the SDK and loads the contents on the surface's thread. Hit-testing a touch
// (onGeometryTouched) and tracking the camera image (the callback's onTrackingEvent) belong to the
// renderer and the camera, which are not here: whoever stands in for them calls those.
package com.metaio.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;

import com.metaio.sdk.jni.IGeometry;
import com.metaio.sdk.jni.IMetaioSDKAndroid;
import com.metaio.sdk.jni.IMetaioSDKCallback;

public abstract class ARViewActivity extends Activity {

	protected IMetaioSDKAndroid metaioSDK;
	protected SensorsComponentAndroid mSensors;
	protected MetaioSurfaceView mSurfaceView;

	protected abstract int getGUILayout();

	protected abstract IMetaioSDKCallback getMetaioSDKCallbackHandler();

	protected abstract void loadContents();

	protected abstract void onGeometryTouched(IGeometry geometry);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSensors = new SensorsComponentAndroid(this);
		mSurfaceView = new MetaioSurfaceView(this);
		metaioSDK = new IMetaioSDKAndroid(mSurfaceView);
		setContentView(mSurfaceView);
		addContentView(getLayoutInflater().inflate(getGUILayout(), null),
				new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	// After the subclass's onCreate: its handler exists, and the work it queued comes first.
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		metaioSDK.registerCallback(getMetaioSDKCallbackHandler());
		mSurfaceView.queueEvent(new Runnable() {
			@Override
			public void run() {
				loadContents();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		mSensors.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mSensors.stop();
	}

	// Called by the surface for each frame; there is no camera image to draw under the contents.
	public void onDrawFrame() {
	}
}
