// Stand-in for the metaio AR SDK (not to be had here): what the SDK tells the app.
package com.metaio.sdk.jni;

public abstract class IMetaioSDKCallback {

	public void onTrackingEvent(TrackingValuesVector trackingValues) {
	}

	public void delete() {
	}
}
