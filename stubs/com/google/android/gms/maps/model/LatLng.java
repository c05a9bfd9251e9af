// A stand-in for the LatLng of Google Play services maps (not served at the versions tried): the
// members the app calls, under the library's names.
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
