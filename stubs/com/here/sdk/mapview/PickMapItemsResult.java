// A stand-in for the HERE SDK (com.here.sdk.mapview.PickMapItemsResult): only the members this app uses.
package com.here.sdk.mapview;

import java.util.List;

public final class PickMapItemsResult {
    private final List<MapMarker> markers;
    private final List<MapPolyline> polylines;

    public PickMapItemsResult(List<MapMarker> markers, List<MapPolyline> polylines) {
        this.markers = markers;
        this.polylines = polylines;
    }

    public List<MapMarker> getMarkers() {
        return markers;
    }

    public List<MapPolyline> getPolylines() {
        return polylines;
    }
}
