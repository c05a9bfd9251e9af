/*
 * Turns a successful HTTP response holding a JSON array of sales reps into two parallel lists on
 * the ship-list activity: display names in carrierOptions and ids in statusChoices. It then builds
 * a spinner adapter over the names and posts it to the UI thread inside a DetailsHolder. Parsing
 * runs on the OkHttp callback thread, and only the adapter handoff moves to the UI thread.
 */
package app.network.callbacks;

import android.widget.ArrayAdapter;

import com.bmobile.order.R;
import com.example.arcomdriver.InventoryWMS.Ship.Activity_ShipList;
import com.example.arcomdriver.InventoryWMS.Ship.DetailsHolder;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeliveredByCallback implements okhttp3.Callback {
    public final Activity_ShipList activity;

    public DeliveredByCallback(Activity_ShipList activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response res) throws java.io.IOException {
        String res1;

        // A non-success response is ignored, so both lists keep their earlier contents.
        if (res.isSuccessful()) {
            res1 = res.body().string();

            try {
                JSONArray mArray = new JSONArray(res1);
                activity.carrierOptions = new ArrayList<String>();
                activity.statusChoices = new ArrayList<String>();
                // An empty array replaces both lists with empty ones and posts no adapter.
                // Otherwise position 0 holds the prompt paired with id "0", so list position i + 1
                // in each list comes from array element i.
                if(mArray.length() > 0){
                    activity.carrierOptions.add("Choose Delivered By");
                    activity.statusChoices.add("0");
                    for(int i = 0; i < mArray.length(); i++){
                        JSONObject associativeArray = mArray.getJSONObject(i);
                        activity.carrierOptions.add(associativeArray.getString("salesrep"));
                        activity.statusChoices.add(associativeArray.getString("id"));
                    }

                    ArrayAdapter<String> warehouseAdapter = new ArrayAdapter<>(activity, R.layout.spinner_item, activity.carrierOptions);
                    warehouseAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                    activity.runOnUiThread(new DetailsHolder(this, warehouseAdapter));

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {

    }
}
