// Stand-in for Google Play services' map renderer (not to be had here): a support-v4 Fragment
// whose view is a plain map surface; nothing is drawn on it but the info window. As on a device,
// there is no map while the Google Play services app is not installed.
package com.google.android.gms.maps;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {

	private final GoogleMap mapa = new GoogleMap();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mapa.superficie = new FrameLayout(getActivity());
		return mapa.superficie;
	}

	public GoogleMap getMap() {
		try {
			getActivity().getPackageManager().getPackageInfo("com.google.android.gms", 0);
			return mapa;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
