/*
 * Handles a successful address-lookup response for the add-stop screen. It hides the progress
 * indicator, reads the coordinates and postal code of the first result item, and reloads the map
 * scene at those coordinates. It then posts a UI-thread task that copies the postal code into the
 * postal code field when the typed address contains it. The activity's addressType, cameraState
 * and unusedCount fields decide which map branches run. A JSON parse failure instead posts a task
 * that hides the keyboard.
 */
package com.example.arcomdriver.route;

import app.callbacks.AddStopAddressLookupCallback;
import app.sync.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class AddressLookupHandler implements Runnable {
    public final AddStopAddressLookupCallback owner;
    public final String response;

    @Override
    public final void run() {
        AddStopAddressLookupCallback cb = this.owner;
        try {
            // The progress indicator is hidden before parsing, so a malformed response still
            // clears it.
            AppUtils.getInstance().hideProgress();
            JSONObject json = new JSONObject(this.response);
            System.out.println("Success---" + json);
            // Only the first item is used. An empty or missing items array throws JSONException
            // and goes to the catch below, so neither the map nor the postal code field changes.
            JSONObject firstItem = json.getJSONArray("items").getJSONObject(0);
            JSONObject address = firstItem.getJSONObject("address");
            JSONObject position = firstItem.getJSONObject("position");
            double lat = position.getDouble("lat");
            double lng = position.getDouble("lng");
            System.out.println("lat:" + lat + "," + lng + "," + cb.activity.addressType + "," + cb.activity.cameraState);
            Activity_AddStopBK stopActivity = cb.activity;
            if (stopActivity.addressType != 0) {
                int state = stopActivity.cameraState;
                // For a nonzero addressType, this block loads the map only while cameraState is
                // still 0, then sets it to 1 and unusedCount to 4.
                if (state == 0) {
                    stopActivity.cameraState = 1;
                    stopActivity.unusedCount = 4;
                    stopActivity.loadMapScene(lat, lng);
                }
            }
            if (stopActivity.addressType == 0 && stopActivity.unusedCount == 4) {
                stopActivity.unusedCount = 0;
                stopActivity.loadMapScene(lat, lng);
            }
            if (stopActivity.addressType == 0) {
                stopActivity.cameraState = 1;
                stopActivity.unusedCount = 4;
                stopActivity.loadMapScene(lat, lng);
            }
            if (stopActivity.addressType == 1 || stopActivity.addressType == 2) {
                stopActivity.cameraState = 1;
                stopActivity.unusedCount = 4;
                stopActivity.loadMapScene(lat, lng);
            }
            // The postal code is read after the map has been updated, so a response without it
            // still moves the map before the catch hides the keyboard.
            String postalCode = address.getString("postalCode");
            System.out.println("postalCode:" + postalCode);
            // Widgets may only be read and written on the UI thread, so the comparison against the
            // typed text is posted there.
            stopActivity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    AddStopAddressLookupCallback callback = AddressLookupHandler.this.owner;
                    System.out.println("stopsAutocomplete:" + callback.activity.stopsAutocomplete.getText().toString());
                    String typed = callback.activity.stopsAutocomplete.getText().toString();
                    if (typed.contains(postalCode)) {
                        callback.activity.postalCodeEdit.setText(postalCode);
                    }
                    // For a hyphenated code such as "12345-6789", only the part before the hyphen,
                    // "12345", has to appear in the typed text for the full code to be filled in.
                    if (postalCode.contains("-")) {
                        String[] parts = postalCode.split("-");
                        if (callback.activity.stopsAutocomplete.getText().toString().contains(parts[0])) {
                            callback.activity.postalCodeEdit.setText(postalCode);
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            cb.activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    AppUtils.getInstance().hideKeyboard(AddressLookupHandler.this.owner.activity);
                }
            });
        }
    }

    public AddressLookupHandler(AddStopAddressLookupCallback addStopCallback, String response) {
        this.owner = addStopCallback;
        this.response = response;
    }
}
