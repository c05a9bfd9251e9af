/*
 * Loads the vendor names for the activity's vendor spinner. A successful response closes the
 * loading dialog and parses a top-level JSON array into pendingList. It then posts
 * SetupWarehouseSpinnerRunnable. A non-success response posts InvoiceErrorToastRunnable, and a
 * transport failure posts VendorListFailureDismissRunnable.
 */
package app.host;

import com.example.arcomdriver.InventoryWMS.PurchaseOrder.Activity_PoList;
import com.example.arcomdriver.InventoryWMS.PurchaseOrder.SetupWarehouseSpinnerRunnable;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import http.HttpResponse;
import http.ResponseCallback;

public final class VendorListCallback implements ResponseCallback {
    public final Activity_PoList activity;
    public VendorListCallback(Activity_PoList activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            // The dialog is closed before parsing, so it closes even if the JSON is bad.
            activity.runOnUiThread(new VendorListResponseDismissRunnable(this));

            String responseBody = response.body.string();

            androidx.activity.ScreenUtils.printLabeled("Getvendorlist:", responseBody, System.out);
            try {
                // The body must be a bare array, unlike the other lists in this package, which are
                // wrapped in an object.
                JSONArray jsonArray = new JSONArray(responseBody);
                // The list is replaced on each response and is left partly filled if an entry
                // lacks vendorname.
                activity.pendingList = new ArrayList<>();
                // The placeholder shifts vendor positions by one: the first vendor from the server
                // is at index 1.
                activity.pendingList.add("Choose Vendor");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String pendingname = jsonObject.getString("vendorname");
                    activity.pendingList.add(pendingname);
                }
                // Posted only once every name has been added.
                activity.runOnUiThread(new SetupWarehouseSpinnerRunnable(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // The response is passed unread so the runnable can log its body on the UI thread.
            activity.runOnUiThread(new InvoiceErrorToastRunnable(this,response));
        }
    }

    @Override
    public final void onFailure(IOException e) {
        // A transport failure only closes the dialog.
        activity.runOnUiThread(new VendorListFailureDismissRunnable(this));
    }
}
