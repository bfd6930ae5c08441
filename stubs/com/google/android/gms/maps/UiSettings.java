// Stand-in for Google Play services' map renderer (not to be had here): the map's UI settings.
package com.google.android.gms.maps;

public class UiSettings {
}
