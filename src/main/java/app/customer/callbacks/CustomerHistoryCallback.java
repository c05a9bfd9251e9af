/*
 * Builds the customer history list from an OkHttp response and pushes each row to the activity
 * through UI-thread runnables. Parsing happens on OkHttp's callback thread, and every list or view
 * change is posted with runOnUiThread. Posts are queued in order, so the clear runs before the
 * rows are added and HistoryLoadedRunnable runs last. An empty data array shows the empty view
 * instead, and a transport failure shows the error view and closes the loading dialog.
 */
package app.customer.callbacks;

import com.example.arcomdriver.customer.Activity_CustomerHistory;
import com.example.arcomdriver.customer.AddPricingItemRunnable;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CustomerHistoryCallback implements okhttp3.Callback {

    public final String name;
    public final Activity_CustomerHistory activity;

    public CustomerHistoryCallback(Activity_CustomerHistory activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        // A non-success status posts nothing, so the list and views keep their current state.
        if (response.isSuccessful()) {

            System.out.println("Cus Successfully");
            String body = response.body().string();
            JSONObject obj;
            try {
                obj = new JSONObject(body);

                // getString throws JSONException when the key is missing, which jumps to the catch
                // block before any row is posted.
                obj.getString("totalCount");
                JSONArray array = obj.getJSONArray("data");

                int len = array.length();
                if (len > 0) {
                    Runnable clearRunnable = new ClearListRunnable(this);
                    activity.runOnUiThread(clearRunnable);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject dataObj = array.getJSONObject(i);
                        String id = dataObj.getString("id");
                        String customerNumber = dataObj.getString("customernumber");
                        String status = dataObj.getString("status");
                        String industry = dataObj.getString("industry");
                        dataObj.getString("customertypeid");
                        String customerName;
                        String businessName = dataObj.getString("businessname");
                        // For a JSON null, org.json's getString returns the text "null", so a row
                        // without a business name falls back to the customer name.
                        if (businessName.equals("null")) {
                            customerName = dataObj.getString("customername");
                        } else {
                            customerName = dataObj.getString("businessname");
                        }

                        final AddPricingItemRunnable runnable = new AddPricingItemRunnable(this,  id,  customerNumber,  customerName,  status,  industry);
                        // The list's search matches a typed email against each row's.
                        runnable.email = dataObj.getString("email");
                        activity.runOnUiThread(runnable);
                    }
                } else {
                    Runnable runnable = new ShowViewRunnable(this);
                    activity.runOnUiThread(runnable);
                }

                Runnable hr2 = new HistoryLoadedRunnable(this);
                activity.runOnUiThread(hr2);

            } catch (JSONException e) {
                e.printStackTrace();
                // Malformed JSON still posts the same final runnable as the success path.
                activity.runOnUiThread(new HistoryLoadedRunnable(this));
            }
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException ex) {
        final Activity_CustomerHistory activity = this.activity;
        Runnable r = new ShowErrorViewRunnable(this);
        activity.runOnUiThread(r);
    }
}
