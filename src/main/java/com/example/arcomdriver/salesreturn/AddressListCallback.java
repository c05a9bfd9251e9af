package com.example.arcomdriver.salesreturn;

import android.app.Activity;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback of the customer's address list for the address picker: each address of the picked
 * type is added to the picker's list, then its loading dialog closes. The create and update
 * screens each give the tasks that do this on their picker.
 */
abstract class AddressListCallback implements okhttp3.Callback {
    private final Activity activity;

    AddressListCallback(Activity activity) {
        this.activity = activity;
    }

    /** Closes the picker's loading dialog. */
    abstract Runnable dismissTask();

    /** Adds one address to the picker's list when its type is the one picked. */
    abstract Runnable addTask(String type, String id, String line2, String country, String state, String city, String zip, String primary);

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        activity.runOnUiThread(dismissTask());
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            try {
                JSONArray list = new JSONObject(response.body().string()).getJSONArray("data");
                for (int i = 0; i < list.length(); i++) {
                    JSONObject a = list.getJSONObject(i);
                    String type = a.getString("addresstypecode");
                    String id = a.getString("id");
                    String line2 = a.getString("line2");
                    String country = a.getString("country");
                    String state = a.getString("stateorprovince");
                    String city = a.getString("city");
                    String zip = a.getString("postalcode");
                    String primary = a.getString("isprimaryaddress");
                    activity.runOnUiThread(addTask(type, id, line2, country, state, city, zip, primary));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        activity.runOnUiThread(dismissTask());
    }
}
