/*
 * Handles the contact lookup response off the UI thread. It parses data.contactInfo and posts one
 * CreatePoContactApplyTask per entry, so the UI changes run on the main thread in array order.
 */
package app.host;

import com.example.arcomdriver.InventoryWMS.PurchaseOrder.Activity_CreatePO;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Load contact info (billing/delivery address)
public final class CreatePoContactCallback implements okhttp3.Callback {
    public final Activity_CreatePO activity;
    public CreatePoContactCallback(Activity_CreatePO activity) { this.activity = activity; }
    /**
     * Network failures and non-success statuses are dropped without any UI change.
     */
    @Override public void onFailure(okhttp3.Call call, IOException e) {}
    @Override public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (!response.isSuccessful()) return;
        JSONArray dataArray; String s = response.body().string();
        try {
            JSONObject jsonObject = new JSONObject(s); JSONObject data = jsonObject.getJSONObject("data");
            dataArray = data.getJSONArray("contactInfo");
            // With several contacts, each task overwrites the address fields in turn, so the last
            // entry's addresses stay shown.
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject contact = dataArray.getJSONObject(i);
                activity.runOnUiThread(new CreatePoContactApplyTask(this, contact));
            }
        } catch (JSONException e) { e.printStackTrace(); }
    }
}
