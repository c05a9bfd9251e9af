package com.example.arcomdriver.salesreturn;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback of the customer's address list for the address picker: each address of the picked
 * type is added to the picker's list, then its loading dialog closes.
 */
public final class ReturnDialogHolder implements okhttp3.Callback {
    public final Activity_UpdateSalesReturn.AddressPicker owner;

    public ReturnDialogHolder(Activity_UpdateSalesReturn.AddressPicker owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        owner.activity.runOnUiThread(new DismissDialogRunnable(this));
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
                    owner.activity.runOnUiThread(new AddReturnItemRunnable(this, type, id, line2, country, state, city, zip, primary));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        owner.activity.runOnUiThread(new DismissDialogRunnable(this));
    }
}
