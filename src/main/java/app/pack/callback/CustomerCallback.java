/*
 * Turns a customer-list response into four parallel collections on CreatePackList: customerNames,
 * customerIds, customerSpinnerItems and customerItems. On success it first queues dismissal of the
 * loading dialog, then reads the body and rebuilds the lists; an unsuccessful status queues
 * CustomerErrorToastRunnable, and an IOException queues HideCustomerProgressRunnable. Every list
 * starts with a "Choose Customer" placeholder with id "0", so index 0 is always the placeholder
 * and index i in each list refers to the same customer.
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
 * Fills the customer names, ids and list items of {@link CreatePackList} from
 * the {@code data} array of the response.
 */
public final class CustomerCallback implements ResponseCallback {
    public final CreatePackList packList;

    public CustomerCallback(CreatePackList p) {
        packList = p;
    }

    @Override
    public void onResponse(HttpResponse response) throws IOException {
        boolean carrierSuccess = response.isSuccessful();
        if (carrierSuccess) {
            // Queued before parsing, so the dialog is hidden even when the body turns out not to
            // be valid JSON.
            packList.runOnUiThread(new ShowCustomerProgressRunnable(this));
            String data = response.body.string();
            System.out.println("GetPlanned Orders:" + data);
            try {
                JSONObject jsonObject = new JSONObject(data);
                JSONArray jsonArray = jsonObject.getJSONArray("data");

                // Three lists are replaced by new objects, while customerItems is cleared in
                // place, so anything already holding customerItems sees the new contents.
                packList.customerNames = new ArrayList<String>();

                packList.customerIds = new ArrayList<String>();
                packList.customerNames.add("Choose Customer");
                packList.customerIds.add("0");
                packList.customerSpinnerItems = new ArrayList<>();
                packList.customerSpinnerItems.add(new SpinnerEntry(0, "Choose Customer"));
                packList.customerItems.clear();
                packList.customerItems.add(new CustomerItem("Choose Customer", "0",""));


                // An empty data array leaves only the placeholder in each list.
                if (jsonArray.length() > 0) {


                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject eachJsonId = jsonArray.getJSONObject(i);
                        // A missing "id" or "customername" throws JSONException, which ends the
                        // loop in the catch below and leaves the lists filled up to the previous
                        // customer.
                        String customerId = eachJsonId.getString("id");
                        String customerName = eachJsonId.getString("customername");

                        packList.customerNames.add(customerName);
                        packList.customerIds.add(customerId);


                        // Real customers get 1 as the spinner entry's first value, the placeholder
                        // gets 0.
                        packList.customerSpinnerItems.add(new SpinnerEntry(1, customerName));


                        packList.customerItems.add(new CustomerItem(customerName, customerId,""));
                    }

                }

            } catch (JSONException e1) {
                e1.printStackTrace();
            }

        } else packList.runOnUiThread(new CustomerErrorToastRunnable(this, response));
    }

    @Override
    public void onFailure(IOException e) {
        packList.runOnUiThread(new HideCustomerProgressRunnable(this));
    }
}
