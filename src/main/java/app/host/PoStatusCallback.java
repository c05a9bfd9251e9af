/*
 * Loads the list of purchase-order status options into the activity. A successful response closes
 * the loading dialog first and then parses the "options" array into vendorNames. Only after the
 * list is complete does it post SetupSupplierSpinnerRunnable. A non-success response posts
 * PoStatusErrorToastRunnable, and a transport failure posts PoStatusFailureDismissRunnable.
 */
package app.host;

import com.example.arcomdriver.InventoryWMS.PurchaseOrder.Activity_PoList;
import com.example.arcomdriver.InventoryWMS.PurchaseOrder.SetupSupplierSpinnerRunnable;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import http.HttpResponse;
import http.ResponseCallback;

public final class PoStatusCallback implements ResponseCallback {
    public final Activity_PoList activity;
    public PoStatusCallback(Activity_PoList activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            // The dialog is closed before the body is read, so it closes even if parsing fails
            // later.
            activity.runOnUiThread(new DismissProgressDialogRunnable(this));

            String responseBody = response.body.string();
            androidx.activity.ScreenUtils.printLabeled("GetPlanned Orders:", responseBody, System.out);
            try {
                JSONObject jsonObject = new JSONObject(responseBody);
                JSONArray jsonArray = jsonObject.getJSONArray("options");
                // A new list replaces the old one on every response. If parsing fails partway, the
                // activity keeps a partly filled list and the spinner is not set up.
                activity.vendorNames = new ArrayList<>();
                // The two fixed entries shift the server values by two. For options Open and
                // Closed the list is ["Choose PO Status", "All", "Open", "Closed"], so "Open" is
                // at index 2.
                activity.vendorNames.add("Choose PO Status");
                activity.vendorNames.add("All");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject vendorObj = jsonArray.getJSONObject(i);
                    String name = vendorObj.getString("displayname");
                    activity.vendorNames.add(name);
                }
                // Posted only after the loop finishes, so the spinner always sees the full list.
                activity.runOnUiThread(new SetupSupplierSpinnerRunnable(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // The unread response is passed along so the runnable can log its body.
            activity.runOnUiThread(new PoStatusErrorToastRunnable(this, response));
        }
    }

    @Override
    public final void onFailure(IOException e) {
        activity.runOnUiThread(new PoStatusFailureDismissRunnable(this));
    }
}
