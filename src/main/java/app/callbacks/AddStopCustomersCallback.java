/*
 * Handles the response that lists customers for the add-stop screen. On success it first posts a
 * task that closes the dialog. It then parses the JSON array on the callback's own thread into
 * five parallel lists on Activity_AddStopBK. Finally it posts SpinnerSetupTask22, which gets this
 * callback and so reaches those lists. A non-success status posts AddStopServerErrorRunnable, and
 * a transport failure posts SortCustNameZaListener.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_AddStopBK;
import com.example.arcomdriver.route.SpinnerSetupTask22;

import java.io.IOException;
import java.util.ArrayList;

import http.HttpResponse;
import http.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AddStopCustomersCallback implements ResponseCallback {
    public final Activity_AddStopBK activity;

    public AddStopCustomersCallback(Activity_AddStopBK activity_AddStopBK) {
        this.activity = activity_AddStopBK;
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        Activity_AddStopBK bk = this.activity;
        if (response.isSuccessful()) {
            bk.runOnUiThread(new DismissPDialogRunnable(this));
            final String string = response.body.string();
            try {
                // Every list is replaced before parsing, so the lists share one index per
                // customer. If a JSONException stops the loop, they hold only the entries read so
                // far and the spinner task is never posted.
                this.activity.customerNames = new ArrayList<>();
                this.activity.customerIds = new ArrayList<>();
                this.activity.customerAddresses = new ArrayList<>();
                JSONArray jSONArray = new JSONArray(string);
                this.activity.customerLabels = new ArrayList<>();
                this.activity.customerIdList = new ArrayList<>();
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    this.activity.customerNames.add(jSONObject.getString("customername"));
                    this.activity.customerLabels.add(jSONObject.getString("customername"));
                    // customerIdList stores the customer's position in the array, 0 for the first,
                    // not its server id.
                    this.activity.customerIdList.add(Integer.valueOf(i));
                    this.activity.customerIds.add(jSONObject.getString("customerId"));
                    // When the delivery address text is the literal "null", an empty string is
                    // added so the address list stays aligned with the others.
                    if (jSONObject.getString("customerDeliveryAddress").equals("null")) {
                        this.activity.customerAddresses.add("");
                    } else {
                        String customerDeliveryAddress = jSONObject.getString("customerDeliveryAddress");
                        JSONObject deliveryAddress = new JSONObject(customerDeliveryAddress);
                        // The address field is itself a JSON string. With line2 "A", state "B",
                        // city "C", postalCode "D" and country "E", this gives "A, B, " then a
                        // newline and "C, D, E".
                        this.activity.customerAddresses.add(deliveryAddress.getString("line2") + ", " + deliveryAddress.getString("state") + ", \n" + deliveryAddress.getString("city") + ", " + deliveryAddress.getString("postalCode") + ", " + deliveryAddress.getString("country"));
                    }
                }
                this.activity.runOnUiThread(new SpinnerSetupTask22(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            bk.runOnUiThread(new AddStopServerErrorRunnable(this));
        }
    }

    @Override
    public final void onFailure(IOException iOException) {
        this.activity.runOnUiThread(new SortCustNameZaListener(this));
    }
}
