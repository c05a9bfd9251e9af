/*
 * Handles the reply for one purchase order's detail. On a success status it hides the progress
 * dialog, reads the body once, takes the "data" object and its "poProducts" array, and posts
 * PoDetailPopulateRunnable with both. A failed status posts the error runnable, and a transport
 * failure only hides the progress dialog.
 */
package app.grn;

import com.example.arcomdriver.InventoryWMS.GRN.Activity_GRNList;

import androidx.activity.ScreenUtils;

import http.HttpResponse;
import okhttp3.ResponseBody;
import http.ResponseCallback;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PoDetailCallback implements ResponseCallback {
    public final Activity_GRNList activity;
    /**
     * Passed on to PoDetailPopulateRunnable, which shows it as the GRN date; this class does not
     * read it.
     */
    public final Date date;

    public PoDetailCallback(Activity_GRNList activity, Date date) {
        this.activity = activity;
        this.date = date;
    }

    @Override
    public final void onFailure(IOException e) {
        PoDetailFailureDismissRunnable dismissRunnable = new PoDetailFailureDismissRunnable(this);
        activity.runOnUiThread(dismissRunnable);
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            PoDetailSuccessDismissRunnable successDismissRunnable = new PoDetailSuccessDismissRunnable(this);
            activity.runOnUiThread(successDismissRunnable);

            ResponseBody body = response.body;
            String bodyString = body.string();
            PrintStream out = System.out;
            ScreenUtils.printLabeled("Get PO Detail:", bodyString, out);

            try {
                JSONObject responseObj = new JSONObject(bodyString);
                JSONObject data = responseObj.getJSONObject("data");
                // Both lookups happen before anything is posted. A missing "data" or "poProducts"
                // key therefore leaves the screen unchanged, apart from the progress dialog
                // already being hidden.
                JSONArray poProducts = data.getJSONArray("poProducts");

                PoDetailPopulateRunnable populateRunnable = new PoDetailPopulateRunnable(this, data, poProducts);
                activity.runOnUiThread(populateRunnable);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            PoDetailErrorResponseRunnable errorRunnable = new PoDetailErrorResponseRunnable(this, response);
            activity.runOnUiThread(errorRunnable);
        }
    }
}
