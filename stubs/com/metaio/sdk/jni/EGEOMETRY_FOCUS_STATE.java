// Stand-in for the metaio AR SDK (not to be had here).
package com.metaio.sdk.jni;

public enum EGEOMETRY_FOCUS_STATE {
	EGFS_UNFOCUSED, EGFS_SELECTED
}
