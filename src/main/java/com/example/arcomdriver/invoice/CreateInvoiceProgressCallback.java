package com.example.arcomdriver.invoice;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The customer's addresses for the create-invoice address chooser: each becomes an entry
 * (AddInvoiceItemRunnable); a failed answer closes the chooser.
 */
public final class CreateInvoiceProgressCallback implements okhttp3.Callback {
    public final Activity_CreateInvoice.AddressChooser owner;

    public CreateInvoiceProgressCallback(Activity_CreateInvoice.AddressChooser owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (!response.isSuccessful()) {
            owner.activity.runOnUiThread(new DismissDialogRunnable(this));
            return;
        }
        try {
            JSONArray addresses = new JSONObject(response.body().string()).getJSONArray("data");
            for (int i = 0; i < addresses.length(); i++) {
                JSONObject address = addresses.getJSONObject(i);
                owner.activity.runOnUiThread(new AddInvoiceItemRunnable(this, address.getString("addresstypecode"),
                        address.getString("id"), address.getString("line2"), address.getString("country"),
                        address.getString("stateorprovince"), address.getString("city"), address.getString("postalcode"),
                        address.getString("isprimaryaddress")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        owner.activity.runOnUiThread(new DismissDialogRunnable(this));
    }
}
