/*
 * Fills the activity's customer lists from a JSON array of customers, then posts
 * StopSpinnerSetupTask to build the picker. On success, the loading dialog is dismissed before
 * parsing starts; on transport failure it is also dismissed, while a non-success status posts
 * CustomersServerErrorTask instead. Five parallel lists are rebuilt on each successful reply, and
 * index i in every list refers to the same customer. Parsing runs on the callback thread, yet it
 * writes fields that live on the activity.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_AddStopPlanningBK;
import com.example.arcomdriver.route.StopSpinnerSetupTask;

import http.HttpResponse;
import http.ResponseCallback;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the customer list for adding a planned stop.
 */
public final class AddStopPlanningCustomersCallback implements ResponseCallback {

    public final Activity_AddStopPlanningBK activity;

    public AddStopPlanningCustomersCallback(Activity_AddStopPlanningBK activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(IOException ignored) {
        // Checking for null and isShowing makes the dismiss do nothing when the dialog was never
        // created or is already closed.
        activity.runOnUiThread(() -> { if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) activity.loadingDialog.dismiss(); });
    }

    @Override
    public void onResponse(HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            // The dismiss is posted before the body is read, so the dialog closes even if parsing
            // fails afterwards.
            activity.runOnUiThread(() -> { if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) activity.loadingDialog.dismiss(); });
            String responseData = response.body.string();

            try {


                // Initialize arrays
                activity.customerNames = new ArrayList<>();
                activity.customerIds = new ArrayList<>();
                activity.customerAddresses = new ArrayList<>();

                // Parse the JSON response
                JSONArray customersArray = new JSONArray(responseData);

                // Initialize search indices
                activity.customerSearchLabels = new ArrayList<>();
                activity.customerSearchIds = new ArrayList<>();

                // Iterate through the array to extract data
                for (int i = 0; i < customersArray.length(); i++) {
                    JSONObject customerObject = customersArray.getJSONObject(i);

                    // Add to arrays
                    activity.customerNames.add(customerObject.getString("customername"));
                    activity.customerSearchLabels.add(customerObject.getString("customername"));
                    // Search ids are the positions in the response, so all parallel lists must
                    // stay the same length and order.
                    activity.customerSearchIds.add(i);

                    activity.customerIds.add(customerObject.getString("customerId"));

                    // Extract address information
                    if (customerObject.getString("customerDeliveryAddress").equals("null")) {
                        activity.customerAddresses.add("");
                    } else {
                        String deliveryAddressString = customerObject.getString("customerDeliveryAddress");

                        JSONObject addressObject = new JSONObject(deliveryAddressString);
                        // Example: line2 "5 Main St", state "TX", city "Austin", postal "78701",
                        // country "US" gives "5 Main St, TX, \nAustin, 78701, US".
                        String formattedAddress = addressObject.getString("line2") + ", " +
                                addressObject.getString("state") + ", " + "\n" +
                                addressObject.getString("city") + ", " +
                                addressObject.getString("postalCode") + ", " +
                                addressObject.getString("country");
                        activity.customerAddresses.add(formattedAddress);
                    }

                }

                // The spinner is set up only after every customer parsed; a parse error leaves
                // lists partly filled and no spinner update.
                activity.runOnUiThread(new StopSpinnerSetupTask(this));

            } catch (JSONException e) {
                // The error is only printed: the dialog is already closed and the user sees no
                // message.
                e.printStackTrace();
            }
        } else {
            // The body is not read on this path, and the loading dialog is not dismissed here.
            activity.runOnUiThread(new CustomersServerErrorTask(this));
        }
    }
}
