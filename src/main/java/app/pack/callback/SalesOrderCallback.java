/*
 * Rebuilds CreatePackList's sales order data from a top-level JSON array: the raw body goes to
 * salesOrderJson, and order numbers, order ids, spinner entries and CustomerItem rows with the
 * customer name are filled from each element. Unsuccessful responses are only printed and
 * IOExceptions ignored. The "Choose Sales Order" placeholder goes only into salesOrderItems, so
 * order i sits at index i in orderNumbers, orderIds and orderSpinnerItems but at index i + 1 in
 * salesOrderItems.
 */
package app.pack.callback;

import com.example.arcomdriver.InventoryWMS.Pack.CreatePackList;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.appcompat.widget.SpinnerEntry;
import http.HttpResponse;
import http.ResponseCallback;
import app.model.CustomerItem;

/**
 * Fills the sales order numbers, ids and list items of {@link CreatePackList}.
 * Failures are ignored.
 */
public final class SalesOrderCallback implements ResponseCallback {

    public final CreatePackList packList;

    public SalesOrderCallback(CreatePackList packList) {
        this.packList = packList;
    }

    @Override
    public void onFailure(IOException e) {
    }

    @Override
    public void onResponse(HttpResponse response) throws IOException {
        boolean salesSuccess = response.isSuccessful();
        // Read before the status check so the failure branch can print the body too.
        String data = response.body.string();
        if (salesSuccess) {
            System.out.println("warehouseorder:" + data);
            try {
                // Stored before parsing, so it is kept even when the body is not a valid array.
                packList.salesOrderJson = data;
                JSONArray jsonArray = new JSONArray(data);
                packList.orderNumbers = new ArrayList<String>();
                packList.orderIds = new ArrayList<String>();
                packList.orderSpinnerItems = new ArrayList<>();
                packList.salesOrderItems.clear();
                // An empty array leaves all four lists empty, with no placeholder.
                if (jsonArray.length() > 0) {

                    packList.salesOrderItems.add(new CustomerItem("Choose Sales Order", "0","")); // default

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject eachJsonOrder = jsonArray.getJSONObject(i);
                        String salesOrder = eachJsonOrder.getString("ordernumber");
                        packList.orderNumbers.add(salesOrder);
                        String id = eachJsonOrder.getString("orderid");
                        packList.orderIds.add(id);
                        packList.orderSpinnerItems.add(new SpinnerEntry(1, eachJsonOrder.getString("ordernumber")));
                        // A missing "customername" throws after this order was already added to
                        // the other three lists, leaving them one longer than salesOrderItems
                        // expects.
                        packList.salesOrderItems.add(new CustomerItem(eachJsonOrder.getString("ordernumber"), eachJsonOrder.getString("orderid"),
                                eachJsonOrder.getString("customername")));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        } else System.out.println("warehouseorder failure:" + data);
    }
}
