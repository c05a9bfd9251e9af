/*
 * Fills the activity's warehouseNames list from a JSON array of objects, taking each one's
 * "salesrep" value, then posts SetupSalesRepSpinnerRunnable to build the spinner on the UI thread.
 * Error statuses and transport failures are ignored and touch no dialog or list.
 */
package app.inventory.adjust;

import http.HttpResponse;
import http.ResponseCallback;

import com.example.arcomdriver.InventoryWMS.InvAdjustment.Activity_InvAdjustmentList;
import com.example.arcomdriver.InventoryWMS.InvAdjustment.SetupSalesRepSpinnerRunnable;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ManagerListCallback implements ResponseCallback {

    public final Activity_InvAdjustmentList activity;

    public ManagerListCallback(Activity_InvAdjustmentList activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) throws IOException
    {
        if (response.isSuccessful())
        {
            final String responseBody = response.body.string();

            try
            {
                System.out.println("GetManager:" + responseBody);
                final JSONArray jsonArray = new JSONArray(responseBody);
                // The list is replaced here on the callback thread, before the UI task that reads
                // it is posted.
                activity.warehouseNames = new ArrayList<>();

                // The prompt sits at index 0, so array entry i ends up at index i + 1; an empty
                // array leaves only the prompt.
                activity.warehouseNames.add("Choose Created By");

                for (int i = 0; i < jsonArray.length(); i++) {
                    final JSONObject item = jsonArray.getJSONObject(i);
                    // A missing "salesrep" throws and abandons the loop, so the spinner setup is
                    // never posted.
                    String displayName = item.getString("salesrep");
                    activity.warehouseNames.add(displayName);
                }
                activity.runOnUiThread(new SetupSalesRepSpinnerRunnable(this));

            } catch (JSONException e) { e.printStackTrace(); }
        }
    }
    /**
     * Nothing runs on failure, so the spinner keeps whatever list it had.
     */
    @Override
    public void onFailure(IOException e) { }
}
