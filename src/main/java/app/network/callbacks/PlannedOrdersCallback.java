/*
 * Loads planned orders to fill the customer choices of the CreateShipList screen. A transport
 * failure only closes the progress dialog. A success also closes it, then parses the data array
 * into parallel name, id and spinner-entry lists plus the customerItems list, each starting with a
 * Choose Customer placeholder. Any other status is passed to PlannedOrdersServerErrorRunnable.
 */
package app.network.callbacks;

import com.example.arcomdriver.InventoryWMS.Ship.CreateShipList;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.CustomerItem;

public final class PlannedOrdersCallback implements okhttp3.Callback {

    public final CreateShipList shipList;

    public PlannedOrdersCallback(CreateShipList shipList) {
        this.shipList = shipList;
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        shipList.runOnUiThread(new DismissPlannedDialogRunnable(this));
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        CreateShipList shipList = this.shipList;
        if (response.isSuccessful()) {
            // The dismiss is posted before the body is read, so the dialog closes even if parsing
            // fails.
            shipList.runOnUiThread(new DismissPlannedOrdersDialogRunnable(this));
            String responseBody = response.body().string();
            System.out.println("GetPlanned Orders:" + responseBody);
            try {
                JSONObject jsonResponse = new JSONObject(responseBody);
                JSONArray dataArray = jsonResponse.getJSONArray("data");

                // Three of the lists are created anew, but customerItems is cleared in place, so
                // it must already exist. A JSON error after this point leaves the lists holding
                // only the placeholder or some of the rows.
                shipList.customerNames = new ArrayList<>();
                shipList.customerIds = new ArrayList<>();
                shipList.customerNames.add("Choose Customer");
                shipList.customerIds.add("0");

                shipList.customerSpinnerItems = new ArrayList<>();
                // Entry type 0 is used for the placeholder and type 1 for every order row.
                shipList.customerSpinnerItems.add(new androidx.appcompat.widget.SpinnerEntry(0, "Choose Customer"));

                shipList.customerItems.clear();
                shipList.customerItems.add(new CustomerItem("Choose Customer", "0", ""));

                // Element i of data lands at index i+1 in every list, because index 0 is the
                // placeholder. For example, three orders give lists of size 4. The id lists hold
                // each order's id, not a customer id.
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject order = dataArray.getJSONObject(i);
                    String orderId = order.getString("id");
                    String customerName = order.getString("customername");

                    shipList.customerNames.add(customerName);
                    shipList.customerIds.add(orderId);

                    shipList.customerSpinnerItems.add(new androidx.appcompat.widget.SpinnerEntry(1, customerName));

                    CustomerItem customerItem = new CustomerItem(customerName, orderId, "");
                    shipList.customerItems.add(customerItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // The Response itself is handed over, and its body is read later on the UI thread.
            shipList.runOnUiThread(new PlannedOrdersServerErrorRunnable(this, response));
        }
    }
}
