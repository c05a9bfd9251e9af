/*
 * Loads the warehouse list for the add-stop screen. On success it first posts a dialog-dismiss
 * task. It then replaces the activity's five lists and fills them in one pass, so one index
 * describes one warehouse across all of them. Last, it posts AddStopSpinnerSetup. A non-success
 * status posts RouteDialogErrorToastTask, and a network failure posts DismissProgressRunnable.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_AddStopBK;
import com.example.arcomdriver.route.AddStopSpinnerSetup;

import http.HttpResponse;
import http.ResponseCallback;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WarehouseListResponseHandler implements ResponseCallback {

    public final Activity_AddStopBK activity;

    public WarehouseListResponseHandler(Activity_AddStopBK activity) {
        this.activity = activity;
    }


    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        Activity_AddStopBK a = this.activity;
        if (response.isSuccessful()) {
            // The dismiss task is posted before parsing, so the dialog closes even when the body
            // later fails to parse.
            a.runOnUiThread(new DismissRouteDialogTask(this));
            String responseContent = response.body.string();
            try {
                // New lists replace the old ones rather than clearing them. Anything still holding
                // the old lists keeps their old contents.
                a.customerNames = new ArrayList<String>();
                a.customerIds = new ArrayList<String>();
                a.customerAddresses = new ArrayList<String>();
                // If the body is not a JSON array, this throws after customerNames, customerIds
                // and customerAddresses have already been replaced with empty lists.
                // customerLabels and customerIdList keep their previous lists, and no spinner
                // setup is posted.
                JSONArray jsonarray = new JSONArray(responseContent);
                a.customerLabels = new ArrayList<>();
                a.customerIdList = new ArrayList<Integer>();
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);

                    a.customerNames.add(jsonobject.getString("warehousename"));
                    a.customerLabels.add(jsonobject.getString("warehousename"));
                    // customerIdList stores the position, not the warehouse id. For example, the
                    // third warehouse gets 2.
                    a.customerIdList.add(i);
                    a.customerIds.add(jsonobject.getString("warehouseId"));

                    // The API sends the literal text "null" when no delivery address is set
                    String addressformat;
                    if (jsonobject.getString("warehouseDeliveryAddress").equals("null")) {
                        addressformat = "";
                    } else {
                        String billAddress = jsonobject.getString("warehouseDeliveryAddress");

                        // The delivery address arrives as JSON text inside a string field, so it
                        // is parsed into its own object.
                        JSONObject jsonobject2 = new JSONObject(billAddress);
                        String buildingName = jsonobject2.getString("line2");
                        String street = jsonobject2.getString("state");
                        String town = jsonobject2.getString("city");
                        String postcode = jsonobject2.getString("postalCode");
                        String country = jsonobject2.getString("country");
                        // For example, line2 "Block A", state "North", city "Springfield",
                        // postalCode "12345" and country "US" give "Block A, North, " then a line
                        // break, then "Springfield, 12345, US".
                        addressformat = buildingName + ", " + street + ", \n" + town + ", " + postcode + ", " + country;
                    }

                    // Exactly one address is added per warehouse, an empty string for "null",
                    // which keeps this list aligned with the names and ids.
                    a.customerAddresses.add(addressformat);

                }

                // Setup is posted only after the whole array parsed. A JSONException part way
                // through leaves the lists partly filled and posts nothing.
                a.runOnUiThread(new AddStopSpinnerSetup(this));

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            a.runOnUiThread(new RouteDialogErrorToastTask(this));
        }
    }

    @Override
    public final void onFailure(IOException e) {
        DismissProgressRunnable task = new DismissProgressRunnable(this);
        this.activity.runOnUiThread(task);
    }

}
