/*
 * Handles the purchase-order list reply, whose body is a bare JSON array. On a success status it
 * hides the progress dialog, reads the body once, rebuilds two parallel activity lists, poIds and
 * poNumbers, and posts PoSpinnerRunnable. A failed status posts the error runnable, and a
 * transport failure only hides the progress dialog. All UI work goes through the activity's
 * runOnUiThread.
 */
package app.grn;

import com.example.arcomdriver.InventoryWMS.GRN.Activity_GRNList;
import com.example.arcomdriver.InventoryWMS.GRN.PoSpinnerRunnable;

import androidx.activity.ScreenUtils;

import http.HttpResponse;
import okhttp3.ResponseBody;
import http.ResponseCallback;

import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GrnPoListCallback implements ResponseCallback {
    public final Activity_GRNList activity;

    public GrnPoListCallback(Activity_GRNList activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(IOException e) {
        GrnPoListFailureDismissRunnable dismissRunnable = new GrnPoListFailureDismissRunnable(this);
        activity.runOnUiThread(dismissRunnable);
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            GrnPoListSuccessDismissRunnable successDismissRunnable = new GrnPoListSuccessDismissRunnable(this);
            activity.runOnUiThread(successDismissRunnable);

            ResponseBody body = response.body;
            String bodyString = body.string();
            PrintStream out = System.out;
            ScreenUtils.printLabeled("GetPoList:", bodyString, out);

            try {
                // The body must be a top-level array; an object body throws JSONException here and
                // leaves both lists as they were.
                JSONArray ordersArray = new JSONArray(bodyString);
                activity.poNumbers = new ArrayList<>();
                activity.poIds = new ArrayList<>();
                // Both lists get a placeholder at index 0 so they stay aligned: order i lands at
                // index i + 1 in each, so the third order (i = 2) sits at index 3.
                activity.poNumbers.add("Choose PO Number");
                activity.poIds.add("0");

                for (int i = 0; i < ordersArray.length(); i++) {
                    JSONObject order = ordersArray.getJSONObject(i);
                    String orderId = order.getString("id");
                    activity.poIds.add(orderId);
                    String orderNumber = order.getString("ordernumber");
                    // If an order has an id but no ordernumber, poIds ends up one entry longer
                    // than poNumbers when the parse stops.
                    activity.poNumbers.add(orderNumber);
                }
                // The refresh is posted once, after both lists are filled, also when no entry came.
                PoSpinnerRunnable spinnerRunnable = new PoSpinnerRunnable(this);
                activity.runOnUiThread(spinnerRunnable);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            GrnPoListErrorResponseRunnable errorRunnable = new GrnPoListErrorResponseRunnable(this, response);
            activity.runOnUiThread(errorRunnable);
        }
    }
}
