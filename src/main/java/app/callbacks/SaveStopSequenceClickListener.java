/*
 * Saves a stop order the user changed by hand. On click it requires a chosen reason, closes the
 * dialog and checks the network. It then builds a JSON body with route totals and one entry per
 * stop in the current routeItems order. It also rebuilds polylinePoints by geocoding each stop
 * address and posts the body with the user token, leaving the reply to Route360StopChangeCallback.
 * A missing reason or missing network ends in a toast instead.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import app.sync.ApiRequests;
import app.sync.AppUtils;

import com.example.arcomdriver.route.Activity_Route360;
import com.google.android.gms.maps.model.LatLng;
import com.here.sdk.core.GeoCoordinates;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SaveStopSequenceClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final AppCompatEditText commentText;
    public final Activity_Route360 activity;

    public SaveStopSequenceClickListener(Activity_Route360 route360, AlertDialog dialog, AppCompatEditText commentText) {
        this.activity = route360;
        this.dialog = dialog;
        this.commentText = commentText;
    }

    public final void onClick(View view) {
        String message;
        AppUtils.getInstance().getClass();
        Activity_Route360 route360 = this.activity;
        AlertDialog alertDialog = this.dialog;
        int index = 0;
        // Checked first: without a reason the dialog is not dismissed, so the user can pick one
        // and press again.
        if (route360.statusMessage.equals("")) {
            message = "Please Select Reason for change";
        } else {
            alertDialog.dismiss();
            // Both the connection check and the internet check must pass; otherwise the dialog is
            // already closed and only a toast is shown.
            if (androidx.activity.DeviceChecks.isNetworkConnected(route360) && androidx.activity.DeviceChecks.isInternetAvailable(route360)) {
                AppCompatEditText appCompatEditText = this.commentText;
                System.out.println("Fromlocation:" + route360.fromLocationText.getText().toString());
                System.out.println("tolocation:" + route360.toLocationText.getText().toString());
                // Parsed as integers; the stop drag writes both positions before it opens this
                // dialog. The progress is shown only after them.
                int fromloc = Integer.parseInt(route360.fromLocationText.getText().toString());
                int toloc = Integer.parseInt(route360.toLocationText.getText().toString());
                AppUtils.showProgress(route360);
                JSONObject Jsonobject = new JSONObject();
                JSONArray arrList = new JSONArray();
                try {
                    Jsonobject.put("routeDayID", route360.routeId);
                    int i = 0;
                    Jsonobject.put("isCompleted", "0");
                    Jsonobject.put("totalDistance", route360.unusedStatus);
                    Jsonobject.put("totalDuration", route360.unusedMessage);
                    Jsonobject.put("type", "stop");
                    // The stop count, which equals the sequence given to the last entry below,
                    // since sequences start at 1.
                    Jsonobject.put("destinationsequence", route360.routeItems.size());
                    while (true) {
                        int stopIndex = i;
                        if (stopIndex >= route360.routeItems.size()) {
                            break;
                        }
                        JSONObject Jsonobject1 = new JSONObject();
                        Jsonobject1.put("routeDayID", route360.routeId);
                        // Item fields are sent under other JSON keys (date as stopID, url as type,
                        // id as stopName, name as address, thumb as sequencedStopID, visible as
                        // isDestination), so this mapping has to change with any change to the
                        // item fields.
                        Jsonobject1.put("stopID", route360.routeItems.get(stopIndex).date);
                        Jsonobject1.put("type", route360.routeItems.get(stopIndex).url);
                        // Sequences are 1-based: the item at index 0 is sent as sequence 1.
                        Jsonobject1.put("sequence", stopIndex + 1);
                        Jsonobject1.put("address", route360.routeItems.get(stopIndex).name);
                        Jsonobject1.put("stopName", route360.routeItems.get(stopIndex).id);
                        Jsonobject1.put("sequencedStopID", route360.routeItems.get(stopIndex).thumb);
                        Jsonobject1.put("distance", route360.routeItems.get(stopIndex).link);
                        Jsonobject1.put("duration", route360.routeItems.get(stopIndex).category);
                        Jsonobject1.put("isDestination", route360.routeItems.get(stopIndex).visible);
                        Jsonobject1.put("expectedDeliveryOn", route360.routeItems.get(stopIndex).author);
                        // toloc is compared with the 0-based index, so with toloc 2 only the third
                        // entry, sequence 3, carries the reason and comment. Every other entry
                        // sends empty strings.
                        if (stopIndex == toloc) {
                            Jsonobject1.put("reason", route360.statusMessage);
                            Jsonobject1.put("comments", appCompatEditText.getText().toString());
                        } else {
                            Jsonobject1.put("reason", "");
                            Jsonobject1.put("comments", "");
                        }
                        arrList.put(Jsonobject1);
                        i = stopIndex + 1;
                    }
                    Jsonobject.put("routelist", arrList);
                    System.out.println("jsonarrayfor seq change:" + Jsonobject);
                    // A new list replaces the old points, and each stop address is geocoded here
                    // on the UI thread, in stop order, before the request is sent, so the points
                    // follow the new sequence.
                    route360.polylinePoints = new ArrayList<>();
                    while (index < route360.routeItems.size()) {
                        LatLng locationlatlngAlt = route360.geocodeAndRecord(route360.getApplicationContext(), route360.routeItems.get(index).name);
                        System.out.println("latlong:" + locationlatlngAlt.latitude + "," + locationlatlngAlt.longitude);
                        route360.polylinePoints.add(new GeoCoordinates(locationlatlngAlt.latitude, locationlatlngAlt.longitude));
                        index++;
                    }
                    System.out.println("Postvalue:" + Jsonobject);
                    String message2 = Jsonobject.toString();
                    AppUtils.getInstance().showProgress(route360);
                    try {
                        // The return, after a successful call or an I/O error, skips the toast at
                        // the end of the method.
                        ApiRequests.getInstance().postJsonWithToken("https://api.fleetapp.example/fleetapi/api/v1/order/route/savestopsequence", message2, route360.token, new Route360StopChangeCallback(route360));
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                } catch (JSONException e2) {
                    // A JSON error is rethrown as an unchecked exception and is not caught
                    // anywhere in this listener.
                    throw new RuntimeException(e2);
                }
            } else {
                message = "No Network Connection! Please check internet Connection and try again later.";
            }
        }
        Toast.makeText(route360, message, Toast.LENGTH_SHORT).show();
    }
}
