/*
 * Loads sales orders for the CreateShipList screen from the data array of a JSON reply. On success
 * it replaces four screen lists: order numbers, order ids, spinner entries and salesOrders. Only
 * salesOrders starts with a Choose Sales Order placeholder and also keeps each customer id.
 * Nothing is posted to the UI thread, and a non-success reply only prints its body.
 */
package app.network.callbacks;

import com.example.arcomdriver.InventoryWMS.Ship.CreateShipList;

import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.CustomerItem;

public final class WarehouseOrderCallback implements okhttp3.Callback {

    public final CreateShipList shipList;

    public WarehouseOrderCallback(CreateShipList shipList) {
        this.shipList = shipList;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        boolean success = response.isSuccessful();
        // The body is read before the status check so that the error branch can print it too.
        // string() consumes the body, so it is read only this once.
        String responseBody = response.body().string();
        CreateShipList shipList = this.shipList;
        if (success) {
            PrintStream out = System.out;
            out.println("warehouseorder:" + responseBody);
            String string = "data";
            try {
                JSONObject jsonObject =
                        new JSONObject(responseBody);
                JSONArray jsonArray = jsonObject.getJSONArray(
                        string);
                shipList.orderNumbers = new ArrayList<>();
                shipList.orderIds = new ArrayList<>();
                shipList.orderSpinnerItems = new ArrayList<>();
                shipList.salesOrders = new ArrayList<>();
                // An empty data array leaves all four lists empty, with no placeholder.
                if (jsonArray.length() > 0) {
                    shipList.salesOrders.add(new CustomerItem(
                            "Choose Sales Order", "0", ""));
                    // Row i sits at index i in orderNumbers, orderIds and orderSpinnerItems, but
                    // at index i+1 in salesOrders. For example, two orders give sizes 2, 2, 2 and
                    // 3. A missing key stops the loop with the lists partly filled.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject orderObject = jsonArray.getJSONObject(i);
                        shipList.orderNumbers.add(
                                orderObject.getString("ordernumber"));
                        shipList.orderIds.add(
                                orderObject.getString("orderid"));
                        shipList.orderSpinnerItems.add(new androidx.appcompat.widget.SpinnerEntry(
                                1,
                                orderObject
                                        .getString("ordernumber")));
                        shipList.salesOrders.add(
                                new CustomerItem(
                                        orderObject.getString("ordernumber"),
                                        orderObject.getString("orderid"),
                                        orderObject.getString("customerid")));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            System.out.println("warehouseorder failure:" + responseBody);
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        // Empty
    }
}
