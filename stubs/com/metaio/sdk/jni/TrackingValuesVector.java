// Stand-in for the metaio AR SDK (not to be had here): the tracker's values, one per target.
package com.metaio.sdk.jni;

import java.util.ArrayList;

public class TrackingValuesVector extends ArrayList<TrackingValues> {
}
