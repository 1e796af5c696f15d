// Stand-in for Google Maps' com.google.android.gms.maps.model.LatLng (play-services-maps is not
// served here), the coordinates of a Place from the Places stand-in. Only the members the app
// calls.
package com.google.android.gms.maps.model;

public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        // Unclamped, unlike Maps' LatLng.
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
