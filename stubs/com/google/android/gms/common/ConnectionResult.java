// Stand-in for Google Play services (not to be had here): only what MapsActivity uses.
package com.google.android.gms.common;

public class ConnectionResult {
}
