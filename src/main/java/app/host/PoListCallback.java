/*
 * Handles the persistance list response for the PO list screen. On success it posts
 * DismissLoadingDialogRunnable, parses the body as a JSON array and posts PoKpiRequester with it,
 * which goes on to request the KPI counts. A non-success status posts PoListErrorToast, and a
 * network failure posts DismissStatusDialogRunnable.
 */
package app.host;

import com.example.arcomdriver.InventoryWMS.PurchaseOrder.Activity_PoList;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;

//  Loads the KPI persistance list for the PO list screen
public final class PoListCallback implements okhttp3.Callback {
    public final Activity_PoList activity;
    public PoListCallback(Activity_PoList activity) { this.activity = activity; }
    @Override public void onFailure(okhttp3.Call call, IOException e) {  activity.runOnUiThread(new DismissStatusDialogRunnable(this));}
    @Override public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            activity.runOnUiThread(new DismissLoadingDialogRunnable(this));
            String s = response.body().string();
            androidx.activity.ScreenUtils.printLabeled("Getpersistance:",s,System.out);
            try {
                // A body that is not a JSON array is only printed, so no KPI request is made.
                JSONArray jsonArray = new JSONArray(s);
                activity.runOnUiThread(new PoKpiRequester(this,jsonArray));
            } catch (JSONException e) {
                e.printStackTrace(); // Handle JSON parsing errors
            }
        } else {
            activity.runOnUiThread(new PoListErrorToast(this,response));
        }
    }
}
