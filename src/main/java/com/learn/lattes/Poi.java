/*
 * Plain holder for one point of interest. It stores a name, a description and a latitude and
 * longitude. The AR view places a geometry at that latitude and longitude and labels it with the
 * name and its distance.
 */
package com.learn.lattes;

//Punto de interes de la vista de realidad aumentada
public class Poi {

	private String name;
	private String description;
	private double lat;
	private double lng;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}
}
