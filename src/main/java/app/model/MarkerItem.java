/*
 * Wraps one map marker reference so that a list can hold the markers for later removal.
 */
package app.model;

import com.here.sdk.mapview.MapMarker;

/** A place marker the routing screen put on the map, kept so it can be removed again. */
public final class MarkerItem {
    public final MapMarker marker;

    public MarkerItem(MapMarker marker) {
        this.marker = marker;
    }
}
