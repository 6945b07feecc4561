// Stands in for the Google Maps v1 add-on's GeoPoint (com.google.android.maps, shipped with the old
// SDK's Google APIs add-on, served by no registry): a point in microdegrees, as the old app builds it.
package com.google.android.maps;

public class GeoPoint {

    private final int latitudeE6;
    private final int longitudeE6;

    public GeoPoint(int latitudeE6, int longitudeE6) {
        this.latitudeE6 = latitudeE6;
        this.longitudeE6 = longitudeE6;
    }
}
