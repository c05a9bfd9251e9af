/*
 * Two routing callbacks: one gets the place to add, the other every tapped line.
 */
package app.listener;

import com.here.sdk.mapview.MapPolyline;
import com.here.sdk.search.Place;

import java.util.List;

/** The routing screen's events: a place added as a waypoint, and route lines tapped on the map. */
public interface RoutingListener {
    void onWaypointPlaceAdded(Place place);

    void onPolylineClicked(List<MapPolyline> polylines);
}
