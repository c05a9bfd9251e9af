/*
 * Handles the reply to a warehouse KPI request and fills the GRN list's three order counters from
 * it. Every step that touches views runs on the UI thread through the activity's runOnUiThread,
 * because OkHttp calls these methods on a background thread. A transport failure and a non-success
 * HTTP status each post their own runnable. A success posts a dismiss runnable, parses the body
 * and then posts an empty-view runnable.
 */
package app.grn;

import com.example.arcomdriver.InventoryWMS.GRN.Activity_GRNList;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GrnFilterCallback implements okhttp3.Callback {
    public final Activity_GRNList activity;

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        this.activity.runOnUiThread(new GrnDetailFailureDismissRunnable(this));
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            // The dismiss runnable is posted before the body is read, so it runs whether or not
            // the parsing below succeeds.
            this.activity.runOnUiThread(new GrnDetailSuccessDismissRunnable(this));
            String jsonData = response.body().string();
            System.out.println("Getwarehousefilterkpi Orders:" + jsonData);
            try {
                JSONArray jSONArray = new JSONArray(jsonData);
                // Array position decides the counter: for
                // [{"count":"12"},{"count":"9"},{"count":"3"}], total shows 12, fulfilled shows 9
                // and pending shows 3. Elements from index 3 on are read but change nothing.
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jsonObject = jSONArray.getJSONObject(i);
                    if (i == 0) {
                        String count = jsonObject.getString("count");
                        // Each count is copied into its own local variable so that the lambda
                        // captures a final value.
                        this.activity.runOnUiThread(() -> this.activity.orderTotalText.setText(count));
                    }
                    if (i == 1) {
                        String count = jsonObject.getString("count");
                        this.activity.runOnUiThread(() -> this.activity.orderFulfilledText.setText(count));
                    }
                    if (i == 2) {
                        String count = jsonObject.getString("count");
                        this.activity.runOnUiThread(() -> this.activity.orderPendingText.setText(count));
                    }
                }
                this.activity.runOnUiThread(new GrnDetailEmptyViewRunnable(this));
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        } else {
            this.activity.runOnUiThread(new GrnDetailErrorResponseRunnable(this, response));
        }
    }

    public GrnFilterCallback(Activity_GRNList activity) {
        this.activity = activity;
    }
}
