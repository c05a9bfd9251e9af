package com.example.arcomdriver.order;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import http.HttpResponse;
import http.ResponseCallback;

/**
 * Answer of the customer's address list for the create-order address dialog: each address is
 * added on the UI thread by CreateOrderItemRunnable; a failed request closes the dialog.
 */
public final class CreateOrderDialogHolder implements ResponseCallback {
    public final Activity_CreateOrder.LoadAddressesTask parent;

    public CreateOrderDialogHolder(Activity_CreateOrder.LoadAddressesTask parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(IOException e) {
        parent.activity.runOnUiThread(new DismissCreateOrderDialogRunnable(this));
    }

    @Override
    public void onResponse(HttpResponse response) throws IOException {
        if (!response.isSuccessful()) {
            parent.activity.runOnUiThread(new DismissCreateOrderDialogRunnable(this));
            return;
        }
        try {
            JSONArray addresses = new JSONObject(response.body.string()).getJSONArray("data");
            for (int i = 0; i < addresses.length(); i++) {
                JSONObject address = addresses.getJSONObject(i);
                parent.activity.runOnUiThread(new CreateOrderItemRunnable(this, address.getString("addresstypecode"),
                        address.getString("id"), address.getString("line2"), address.getString("country"),
                        address.getString("stateorprovince"), address.getString("city"), address.getString("postalcode"),
                        address.getString("isprimaryaddress")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
