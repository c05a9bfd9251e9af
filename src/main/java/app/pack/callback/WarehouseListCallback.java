/*
 * Loads warehouses for CreatePackList. On success it rebuilds warehouseNames and warehouseIds as
 * parallel lists headed by a "Choose Warehouse" entry with id "0", records the primary warehouse
 * in lastWarehouseIndex, and posts CreatePackSpinnerSetup. A non-successful status or an I/O
 * failure posts a different runnable instead. The lists are filled before the setup runnable is
 * posted, so it reads complete data.
 */
package app.pack.callback;

import com.example.arcomdriver.InventoryWMS.Pack.CreatePackList;
import com.example.arcomdriver.InventoryWMS.Pack.CreatePackSpinnerSetup;

import java.io.IOException;
import java.util.ArrayList;

import androidx.activity.ScreenUtils;
import http.HttpResponse;
import http.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WarehouseListCallback implements ResponseCallback {
    public final CreatePackList activity;

    public WarehouseListCallback(CreatePackList activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        if (!response.isSuccessful()) {
            activity.runOnUiThread(new CustomerFilterErrorToastRunnable(this, response));
            return;
        }

        activity.runOnUiThread(new HideKpiFilterProgressRunnable(this));
        String myResponse = response.body.string();
        ScreenUtils.printLabeled("GetPlanned Orders:", myResponse, System.out);

        try {
            JSONObject obj = new JSONObject(myResponse);
            JSONArray array = obj.getJSONArray("data");

            // New lists replace the old ones, so a repeated load does not duplicate entries.
            activity.warehouseNames = new ArrayList<String>();
            activity.warehouseIds   = new ArrayList<String>();

            // Choose first (id=0)
            activity.warehouseNames.add("Choose Warehouse");
            activity.warehouseIds.add("0");

            // Each "data" entry is added after the placeholder, so data[i] lands at list index i +
            // 1.
            for (int i = 0; i < array.length(); i++) {
                System.out.println("i position:"+i);
                JSONObject item = array.getJSONObject(i);
                String id   = item.getString("id");
                String name = item.getString("warehousename");
                activity.warehouseNames.add(name);
                activity.warehouseIds.add(id);
                // A missing or non-boolean flag throws JSONException and ends the load before
                // CreatePackSpinnerSetup is posted.
                if (item.getBoolean("isprimarywarehouse")){
                    // Stores the index into "data", not the list position. A primary warehouse at
                    // data[2] stores 2, while its name sits at warehouseNames index 3. If several
                    // entries are flagged, the last one wins; if none is, the field keeps its
                    // earlier value.
                    activity.lastWarehouseIndex = i; // store index of primary warehouse
                    System.out.println("matched i position:"+i);
                }

            }

            activity.runOnUiThread(new CreatePackSpinnerSetup(this));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(IOException e) {
        activity.runOnUiThread(new HideDeleteProgressRunnable(this));
    }
}
