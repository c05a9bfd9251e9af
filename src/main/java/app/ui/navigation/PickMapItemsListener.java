/*
 * Resolves what the user tapped after a map-item pick. If nothing was picked, it retries with a 50
 * by 50 pixel content pick at the same point, handled by SortOrderNumOldListener. Markers take
 * precedence over polylines, and only the first marker is considered. A marker carrying
 * search-result metadata triggers a place lookup through SearchManager.loadPlace. Any other marker
 * shows a dialog with its coordinates, and picked polylines are handed to the SearchCallback.
 */
package app.ui.navigation;

import android.util.Log;

import com.here.sdk.core.CustomMetadataValue;
import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.core.Metadata;
import com.here.sdk.core.Point2D;
import com.here.sdk.core.Rectangle2D;
import com.here.sdk.core.Size2D;
import com.here.sdk.mapview.MapMarker;
import com.here.sdk.mapview.MapPolyline;
import com.here.sdk.mapview.PickMapItemsResult;

import java.util.List;

public final class PickMapItemsListener implements com.here.sdk.mapview.MapViewBase.PickMapItemsCallback {
    @Override
    public final void onPickMapItems(PickMapItemsResult pickMapItemsResult) {
        SearchManager manager = this.owner;

        // A null result and a result with neither markers nor polylines are treated alike and fall
        // through to the content pick.
        if (pickMapItemsResult == null
                || (pickMapItemsResult.getMarkers().isEmpty() && pickMapItemsResult.getPolylines().isEmpty())) {
            // The rectangle uses the tapped point as its origin with a 50 x 50 size, so it is
            // anchored at the point rather than centred on it.
            Size2D size = new Size2D(50.0, 50.0);
            Point2D point2D = this.point;
            Rectangle2D rect = new Rectangle2D(point2D, size);
            SortOrderNumOldListener listener = new SortOrderNumOldListener(manager);
            manager.mapView.pickMapContent(rect, listener);
            return;
        }

        List<MapMarker> markers = pickMapItemsResult.getMarkers();
        boolean isEmptyMarkers = markers.isEmpty();
        // Polylines are looked at only when no marker was picked.
        if (isEmptyMarkers) {
            List<MapPolyline> polylines = pickMapItemsResult.getPolylines();
            boolean isEmptyPolylines = polylines.isEmpty();

            SearchManager.SearchCallback callback = this.callback;
            if (isEmptyPolylines) {
                Log.e("u4.d0", "pickMapMarker: No map poly lines found.");
            } else {
                callback.onPolylinesPicked(polylines);
            }
        } else {
            SearchManager.SearchCallback callback = this.callback;
            // Only the first marker in the result is used; any other picked markers are ignored.
            MapMarker topMarker = markers.get(0);
            Metadata metadata = topMarker.getMetadata();
            if (metadata != null) {
                CustomMetadataValue customValue = metadata.getCustomValue("key_search_result");
                if (customValue != null) {
                    // A value stored under "key_search_result" is assumed to be a
                    // SearchResultHolder; any other type stored under that key makes this cast
                    // throw.
                    SearchManager.SearchResultHolder data = (SearchManager.SearchResultHolder) customValue;
                    SearchManager.loadPlace(manager.context, data.placeId, callback);
                    // Returning here skips the coordinate dialog, because the place lookup reports
                    // through the callback instead.
                    return;
                }
            }
            // Markers without metadata, or without that key, fall back to showing their raw
            // latitude and longitude.
            GeoCoordinates coordinates = topMarker.getCoordinates();
            double lat = coordinates.latitude;
            String latStr = String.valueOf(lat);
            GeoCoordinates coords2 = topMarker.getCoordinates();
            double lon = coords2.longitude;
            String lonStr = String.valueOf(lon);
            String text = "Geographic coordinates: " + latStr + ", " + lonStr;
            manager.showDialog("Picked Map Marker", text);
        }
    }

    public PickMapItemsListener(SearchManager manager, SearchManager.SearchCallback callback, Point2D point2D) {
        this.owner = manager;
        this.callback = callback;
        this.point = point2D;
    }

    public final SearchManager owner;
    public final SearchManager.SearchCallback callback;
    public final Point2D point;
}
