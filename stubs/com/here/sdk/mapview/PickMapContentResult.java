// A stand-in for the HERE SDK (com.here.sdk.mapview.PickMapContentResult): only the members this app uses.
// The plain surface shows no embedded points of interest, so the list is always empty.
package com.here.sdk.mapview;

import com.here.sdk.core.GeoCoordinates;

import java.util.List;

public final class PickMapContentResult {
    private final List<PoiResult> pois;

    public PickMapContentResult(List<PoiResult> pois) {
        this.pois = pois;
    }

    public List<PoiResult> getPois() {
        return pois;
    }

    public static final class PoiResult {
        public final GeoCoordinates coordinates;
        public final String name;
        public final String placeCategoryId;

        public PoiResult(GeoCoordinates coordinates, String name, String placeCategoryId) {
            this.coordinates = coordinates;
            this.name = name;
            this.placeCategoryId = placeCategoryId;
        }
    }
}
