// A stand-in for the HERE SDK (com.here.sdk.mapview.MapScene): only the members this app uses.
// It keeps the items added to it (a test can read them) and has its map view draw them.
package com.here.sdk.mapview;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MapScene {
    public interface LoadSceneCallback {
        void onLoadScene(MapError mapError);
    }

    /** Category ids of the points of interest hidden by setPoiVisibility. */
    public static final List<String> hiddenPoiCategories = new ArrayList<>();

    public final List<MapMarker> markers = new ArrayList<>();
    public final List<MapPolyline> polylines = new ArrayList<>();
    public final List<MapPolygon> polygons = new ArrayList<>();
    public final Map<String, String> enabledFeatures = new HashMap<>();
    public MapScheme scheme;
    private final MapView mapView;

    MapScene(MapView mapView) {
        this.mapView = mapView;
    }

    /** The scene is ready at once; the callback runs from the main loop, as the SDK's does. */
    public void loadScene(MapScheme scheme, LoadSceneCallback callback) {
        this.scheme = scheme;
        new Handler(Looper.getMainLooper()).post(() -> {
            mapView.invalidate();
            if (callback != null) {
                // In this stub the error is always null, so loading never fails. The HERE SDK
                // passes a MapError when a scene cannot be loaded.
                callback.onLoadScene(null);
            }
        });
    }

    public void addMapMarker(MapMarker marker) {
        if (!markers.contains(marker)) {
            markers.add(marker);
        }
        mapView.postInvalidate();
    }

    public void addMapMarkers(List<MapMarker> list) {
        for (MapMarker marker : list) {
            addMapMarker(marker);
        }
    }

    public void removeMapMarker(MapMarker marker) {
        markers.remove(marker);
        mapView.postInvalidate();
    }

    public void removeMapMarkers(List<MapMarker> list) {
        markers.removeAll(list);
        mapView.postInvalidate();
    }

    public void addMapPolyline(MapPolyline polyline) {
        if (!polylines.contains(polyline)) {
            polylines.add(polyline);
        }
        mapView.postInvalidate();
    }

    public void removeMapPolyline(MapPolyline polyline) {
        polylines.remove(polyline);
        mapView.postInvalidate();
    }

    public void addMapPolygon(MapPolygon polygon) {
        if (!polygons.contains(polygon)) {
            polygons.add(polygon);
        }
        mapView.postInvalidate();
    }

    public void removeMapPolygon(MapPolygon polygon) {
        polygons.remove(polygon);
        mapView.postInvalidate();
    }

    /**
     * This stub only records the features in enabledFeatures and does not redraw the map. The HERE
     * SDK's enableFeatures changes what the map renders.
     */
    public void enableFeatures(Map<String, String> features) {
        enabledFeatures.putAll(features);
    }

    public void disableFeatures(List<String> features) {
        for (String feature : features) {
            enabledFeatures.remove(feature);
        }
    }

    public static void setPoiVisibility(List<String> categoryIds, VisibilityState state) {
        if (state == VisibilityState.HIDDEN) {
            for (String id : categoryIds) {
                if (!hiddenPoiCategories.contains(id)) {
                    hiddenPoiCategories.add(id);
                }
            }
        } else {
            hiddenPoiCategories.removeAll(categoryIds);
        }
    }
}
