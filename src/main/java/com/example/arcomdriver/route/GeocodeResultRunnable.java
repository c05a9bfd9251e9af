/*
 * Handles a geocoding response for the add-stop screen. After hiding the progress indicator, it
 * takes the first entry of the items array, may move the map to that entry's position, and then
 * fills the ZIP field with the entry's postal code on the UI thread. Whether the map moves depends
 * on the activity's addStopMode, cameraMoveState and unusedCounter fields, which this code both
 * reads and writes. A parse failure ends in the catch block, which only hides the keyboard.
 */
package com.example.arcomdriver.route;

import app.callbacks.AddStopPlanningAddressLookupCallback;
import app.sync.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class GeocodeResultRunnable implements Runnable {
    public final AddStopPlanningAddressLookupCallback holder;
    public final String response;

    public GeocodeResultRunnable(AddStopPlanningAddressLookupCallback holder, String response) {
        this.holder = holder;
        this.response = response;
    }

    @Override // java.lang.Runnable
    public void run() {
        AddStopPlanningAddressLookupCallback holder = this.holder;
        try {
            AppUtils.getInstance().hideProgress();
            JSONObject responseObj = new JSONObject(this.response);
            System.out.println("Success---" + responseObj);
            // Only the first item is used, and an empty items array throws JSONException.
            JSONObject restuls = responseObj.getJSONArray("items").getJSONObject(0);
            JSONObject address = restuls.getJSONObject("address");
            JSONObject position = restuls.getJSONObject("position");
            double lat = position.getDouble("lat");
            double lon = position.getDouble("lng");
            // Outside mode 0 the map moves only while cameraMoveState is 0. Setting it to 1 blocks
            // further moves from this branch until it is reset to 0.
            if (holder.activity.addStopMode != 0 && holder.activity.cameraMoveState == 0) {
                holder.activity.cameraMoveState = 1;
                holder.activity.unusedCounter = 4;
                holder.activity.loadMapScene(lat, lon);
            }
            if (holder.activity.addStopMode == 0 && holder.activity.unusedCounter == 4) {
                holder.activity.unusedCounter = 0;
                holder.activity.loadMapScene(lat, lon);
            }
            // In mode 0 the map moves on every response, and the two fields are left at
            // cameraMoveState 1 and unusedCounter 4.
            if (holder.activity.addStopMode == 0) {
                holder.activity.cameraMoveState = 1;
                holder.activity.unusedCounter = 4;
                holder.activity.loadMapScene(lat, lon);
            }
            // The postal code is read before posting, so a missing postalCode throws here. Any map
            // move already made stays, and the ZIP field keeps its old text.
            final String postalCode = address.getString("postalCode");
            holder.activity.runOnUiThread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    holder.activity.zipcodeField.setText(postalCode);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            holder.activity.runOnUiThread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    AppUtils.getInstance().hideKeyboard(holder.activity);
                }
            });
        }
    }
}
