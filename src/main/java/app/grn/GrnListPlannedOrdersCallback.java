/*
 * Handles the warehouse list reply and posts every outcome as a runnable through the activity's
 * runOnUiThread. On a success status it hides the progress dialog, reads the body once, rebuilds
 * the activity's vendorOptions from each entry of the "data" array, and then posts
 * SupplierSpinnerRunnable. A failed status posts the error runnable, and a transport failure only
 * hides the progress dialog.
 */
package app.grn;

import androidx.activity.ScreenUtils;

import http.HttpResponse;
import okhttp3.ResponseBody;
import http.ResponseCallback;

import com.example.arcomdriver.InventoryWMS.GRN.Activity_GRNList;
import com.example.arcomdriver.InventoryWMS.GRN.SupplierSpinnerRunnable;

import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GrnListPlannedOrdersCallback implements ResponseCallback {
    public final Activity_GRNList activity;

    public GrnListPlannedOrdersCallback(Activity_GRNList activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(IOException e) {
        GrnListFailureDismissRunnable dismissRunnable = new GrnListFailureDismissRunnable(this);
        activity.runOnUiThread(dismissRunnable);
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            GrnListSuccessDismissRunnable successDismissRunnable = new GrnListSuccessDismissRunnable(this);
            activity.runOnUiThread(successDismissRunnable);

            ResponseBody body = response.body;
            String bodyString = body.string();
            PrintStream out = System.out;
            ScreenUtils.printLabeled("GetPlanned Orders:", bodyString, out);

            try {
                JSONObject responseObj = new JSONObject(bodyString);
                JSONArray ordersArray = responseObj.getJSONArray("data");
                // The list is replaced only after "data" is found; if "data" is missing, the old
                // list stays and no spinner refresh is posted.
                activity.vendorOptions = new ArrayList<>();
                // Index 0 holds the prompt, so with two warehouses the list has three entries, and
                // warehouse i sits at index i + 1.
                activity.vendorOptions.add("Choose Warehouse");

                for (int i = 0; i < ordersArray.length(); i++) {
                    JSONObject order = ordersArray.getJSONObject(i);
                    order.getString("id");
                    String warehouseName = order.getString("warehousename");
                    activity.vendorOptions.add(warehouseName);
                }

                SupplierSpinnerRunnable spinnerRunnable = new SupplierSpinnerRunnable(this);
                activity.runOnUiThread(spinnerRunnable);
            } catch (JSONException e) {
                // Parsing stops at the first bad entry. Names already added stay in vendorOptions,
                // but the spinner refresh is not posted.
                e.printStackTrace();
            }

        } else {
            GrnListErrorResponseRunnable errorRunnable = new GrnListErrorResponseRunnable(this, response);
            activity.runOnUiThread(errorRunnable);
        }
    }
}
