/*
 * Loads the status choices for the GRN list. On success it closes the progress dialog, parses the
 * options array from the body, rebuilds statusOptions and posts WarehouseSpinnerRunnable. A
 * non-success response goes to PlannedOrdersErrorTask, and a network failure only closes the
 * dialog.
 */
package app.grn;

import com.example.arcomdriver.InventoryWMS.GRN.Activity_GRNList;
import com.example.arcomdriver.InventoryWMS.GRN.WarehouseSpinnerRunnable;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// callback-planned orders response
public final class PlannedOrdersCallback implements okhttp3.Callback {
    public final Activity_GRNList grnList;

    public PlannedOrdersCallback(Activity_GRNList activity_GRNList) {
        this.grnList = activity_GRNList;
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException iOException) {
        this.grnList.runOnUiThread(new PlannedOrdersErrorDismissTask(this));
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            // The dismiss is posted before the body is read, so the dialog closes even if parsing
            // fails below.
            this.grnList.runOnUiThread(new PlannedOrdersProgressHideTask(this));
            String string = response.body().string();
            androidx.activity.ScreenUtils.printLabeled("GetPlanned Orders:", string, System.out);
            try {
                JSONArray jSONArray = new JSONObject(string).getJSONArray("options");
                // A fresh list replaces the old one each time; it is filled on this callback
                // thread and handed to the UI only after the loop ends. Example: options with
                // displayname values X and Y give Choose Status, All, X, Y.
                this.grnList.statusOptions = new ArrayList<>();
                this.grnList.statusOptions.add("Choose Status");
                this.grnList.statusOptions.add("All");
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    this.grnList.statusOptions.add(jSONObject.getString("displayname"));
                }
                this.grnList.runOnUiThread(new WarehouseSpinnerRunnable(this));
                return;
            } catch (JSONException e) {
                // A parse error is only logged: no spinner update or toast follows, and
                // statusOptions may be left only partly filled.
                e.printStackTrace();
                return;
            }
        }
        this.grnList.runOnUiThread(new PlannedOrdersErrorTask(this, response));
    }
}
