/*
 * Parses a JSON response and, when it reports success, redraws the truck position and requests a
 * geocode for each remaining stop. run needs a "data" entry and a true "succeeded" flag before it
 * posts the map and ETA work to the activity's UI thread. There, a known current location produces
 * truck markers at that position. Each route item of type "0" that is not flagged then gets a
 * geocode request, passed to a RouteSubmitCallback. Its origin is either the stop address field or
 * an earlier stop's name.
 */
package com.example.arcomdriver.route;

import com.bmobile.order.R;
import com.here.sdk.core.Anchor2D;
import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.core.Metadata;
import com.here.sdk.mapview.MapImage;
import com.here.sdk.mapview.MapImageFactory;
import com.here.sdk.mapview.MapMarker;
import com.here.sdk.mapview.MapView;

import app.callbacks.RouteDetailsCallback;
import app.callbacks.RouteSubmitCallback;
import app.model.ModelItem;
import app.sync.ApiRequests;

import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state this Runnable changes lives on activityHolder.activity: its markers, map scene, map
 * view and route items.
 */
public final class StopEtaUpdater implements Runnable {
    public final RouteDetailsCallback activityHolder;
    public final String responseBody;

    public StopEtaUpdater(RouteDetailsCallback holder, String responseBodyText) {
        this.activityHolder = holder;
        this.responseBody = responseBodyText;
    }

    @Override
    public final void run() {
        try {
            // The catch below ends the run with nothing drawn in these cases: text that is not a
            // JSON object, a missing "data" or "succeeded" key, or a succeeded value that cannot
            // be read as a boolean.
            JSONObject resultObject = new JSONObject(this.responseBody);
            PrintStream printStream = System.out;
            StringBuilder sb = new StringBuilder();
            sb.append("SuccessStop---");
            sb.append(resultObject);
            printStream.println(sb.toString());
            // The data value is read only so that a missing key fails here; the value itself is
            // not used.
            resultObject.getString("data");
            // A false succeeded skips all UI work, and nothing is logged beyond the response line
            // above.
            if (resultObject.getBoolean("succeeded")) {
                this.activityHolder.activity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        // A latitude and longitude that are both zero count as an unknown
                        // location, which skips everything, including the ETA requests.
                        if (activityHolder.activity.currentLatitude != 0.0 || activityHolder.activity.currentLongitude != 0.0) {
                            GeoCoordinates geoCoordinates = new GeoCoordinates(activityHolder.activity.currentLatitude.doubleValue(), activityHolder.activity.currentLongitude.doubleValue());

                            // replace the existing markers with a truck marker at the given position
                            Activity_Route360 markerActivity = activityHolder.activity;
                            System.out.println("addphotomarker");
                            // Clearing the activity's markers list first means that afterwards it
                            // holds only the markers added below.
                            ArrayList markers = markerActivity.markers;
                            markers.clear();
                            System.out.println("geoCoordinates:" + geoCoordinates.longitude + ";" + geoCoordinates.latitude);
                            MapImage photoImage = MapImageFactory.fromResource(markerActivity.getResources(), R.drawable.ic_icon_truck);
                            // The anchor (0.5, 1.0) pins the image's bottom centre to the
                            // coordinate, so the truck icon sits above the point rather than
                            // centred on it.
                            Anchor2D photoAnchor = new Anchor2D(0.5d, 1.0d);
                            MapMarker photoMarker = new MapMarker(geoCoordinates, photoImage, photoAnchor);
                            photoMarker.setMetadata(new Metadata());
                            // This marker is added through mapScene unconditionally, while the
                            // second one below is added only when mapView is non-null. Both use
                            // the same truck icon at the same coordinates.
                            markerActivity.mapScene.addMapMarker(photoMarker);
                            markers.add(photoMarker);

                            // add current location marker
                            Activity_Route360 activity = activityHolder.activity;
                            MapImage currentLocationImage = MapImageFactory.fromResource(activity.getApplicationContext().getResources(), R.drawable.ic_icon_truck);
                            Double latitude = activity.currentLatitude;
                            Double longitude = activity.currentLongitude;
                            System.out.println("Truck loacation:" + latitude);
                            System.out.println("Truck loacation:" + longitude);
                            GeoCoordinates currentCoordinates = new GeoCoordinates(latitude.doubleValue(), longitude.doubleValue());
                            Anchor2D anchorPoint = new Anchor2D(0.5d, 1.0d);
                            MapMarker mapMarker = new MapMarker(currentCoordinates, currentLocationImage, anchorPoint);
                            mapMarker.setMetadata(new Metadata());
                            MapView mapView = activity.mapView;
                            if (mapView != null) {
                                mapView.getMapScene().addMapMarker(mapMarker);
                                activity.markers.add(mapMarker);
                            }

                            activityHolder.activity.unusedTitle = "";
                            System.out.println("CusListStop_ETA:50000000000000000");
                            ArrayList arrayList = new ArrayList();
                            arrayList.clear();
                            // Only items whose type is "0" and whose flagged is false get an ETA
                            // request. The filtered list keeps their order from routeItems.
                            for (int i = 0; i < activityHolder.activity.routeItems.size(); i++) {
                                if (activityHolder.activity.routeItems.get(i).type.equals("0") && !activityHolder.activity.routeItems.get(i).flagged) {
                                    arrayList.add(activityHolder.activity.routeItems.get(i));
                                }
                            }
                            for (int i = 0; i < arrayList.size(); i++) {
                                PrintStream printStream = System.out;
                                StringBuilder sb = new StringBuilder();
                                sb.append("CusListStop_ETA:");
                                sb.append(((ModelItem) arrayList.get(i)).description);
                                printStream.println(sb.toString());
                                PrintStream printStream2 = System.out;
                                StringBuilder sb2 = new StringBuilder();
                                sb2.append("CusListStop_ETA:");
                                sb2.append(((ModelItem) arrayList.get(i)).id);
                                printStream2.println(sb2.toString());
                                PrintStream printStream3 = System.out;
                                StringBuilder sb3 = new StringBuilder();
                                sb3.append("CusListStop_ETA:");
                                sb3.append(((ModelItem) arrayList.get(i)).name);
                                printStream3.println(sb3.toString());
                            }
                            for (int i = 0; i < arrayList.size(); i++) {
                                String sequenceText = ((ModelItem) arrayList.get(i)).description;
                                // description holds the stop's sequence number as text and must
                                // parse as an int for this loop to continue.
                                int sequenceNumber = Integer.parseInt(sequenceText);
                                PrintStream printStream4 = System.out;
                                StringBuilder sb4 = new StringBuilder();
                                sb4.append("sequencidETAInt:");
                                sb4.append(sequenceNumber);
                                printStream4.println(sb4.toString());
                                String etaBase = "";
                                // Sequence "1" starts from the text in stopAddressText. Any other
                                // sequence n starts from the name of the routeItems entry at index
                                // n - 2, so sequence 3 uses routeItems.get(1). That index points
                                // into the full routeItems list, not the filtered one, so it
                                // relies on routeItems being in sequence order.
                                if (sequenceText.equalsIgnoreCase("1")) {
                                    PrintStream printStream5 = System.out;
                                    StringBuilder sb5 = new StringBuilder();
                                    sb5.append("Calculate ETA:");
                                    sb5.append(activityHolder.activity.stopAddressText.getText().toString());
                                    printStream5.println(sb5.toString());
                                    PrintStream printStream6 = System.out;
                                    StringBuilder sb6 = new StringBuilder();
                                    sb6.append("Calculate ETA:");
                                    sb6.append(((ModelItem) arrayList.get(i)).name);
                                    printStream6.println(sb6.toString());
                                    etaBase = activityHolder.activity.stopAddressText.getText().toString();
                                } else {
                                    PrintStream printStream7 = System.out;
                                    StringBuilder sb7 = new StringBuilder();
                                    sb7.append("Calculate ETA-1:");
                                    int previousStopIndex = sequenceNumber - 2;
                                    sb7.append(activityHolder.activity.routeItems.get(previousStopIndex).description);
                                    printStream7.println(sb7.toString());
                                    PrintStream printStream8 = System.out;
                                    StringBuilder sb8 = new StringBuilder();
                                    sb8.append("Calculate ETA:");
                                    sb8.append(((ModelItem) arrayList.get(i)).name);
                                    printStream8.println(sb8.toString());

                                    etaBase = activityHolder.activity.routeItems.get(previousStopIndex).name;
                                }
                                String nameStop = ((ModelItem) arrayList.get(i)).name;
                                String labelStop = ((ModelItem) arrayList.get(i)).label;

                                // Each stop gets its own request, and an IOException is caught per
                                // stop, so one failure does not stop the requests for later stops.
                                // The callback receives the stop's name and label, not the origin
                                // text.
                                try {
                                    ApiRequests.getInstance();
                                    RouteSubmitCallback routeSubmitCallback = new RouteSubmitCallback(activityHolder.activity, nameStop, labelStop);
                                    ApiRequests.geocode(etaBase, routeSubmitCallback);
                                } catch (IOException e2) {
                                    e2.printStackTrace();
                                }
                            }
                        }
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
