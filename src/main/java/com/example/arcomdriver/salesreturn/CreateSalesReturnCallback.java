package com.example.arcomdriver.salesreturn;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback of the customer's address list for the address picker: each address of the picked
 * type is added to the picker's list, then its loading dialog closes.
 */
public final class CreateSalesReturnCallback implements okhttp3.Callback {
    public final Activity_CreateSalesReturn.AddressPicker parent;

    public CreateSalesReturnCallback(Activity_CreateSalesReturn.AddressPicker parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        parent.outer.runOnUiThread(new DismissDialogTask3(this));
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
                    parent.outer.runOnUiThread(new AddSalesItemTask(this, type, id, line2, country, state, city, zip, primary));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        parent.outer.runOnUiThread(new DismissDialogTask3(this));
    }
}
