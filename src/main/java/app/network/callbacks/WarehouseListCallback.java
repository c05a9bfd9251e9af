/*
 * Loads the warehouse list for CreateShipList. A network failure and a successful reply both close
 * the progress dialog on the UI thread. On success, the "data" array is parsed on the OkHttp
 * thread into the parallel lists assigneeNames and warehouseIds and a defaultWarehouseIndex, and
 * then ProductSpinnerSetup is posted to the UI thread. Any other status posts
 * WarehouseListErrorRunnable with the response.
 */
package app.network.callbacks;

import com.example.arcomdriver.InventoryWMS.Ship.CreateShipList;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WarehouseListCallback implements okhttp3.Callback {
    public final CreateShipList shipList;

    public WarehouseListCallback(CreateShipList createShipList) {
        this.shipList = createShipList;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        this.shipList.runOnUiThread(new DismissWarehouseDialogTask(this));
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        JSONArray dataArray;
        if (response.isSuccessful()) {
            // The dismissal is posted before the body is read, so the dialog closes even if
            // parsing fails.
            this.shipList.runOnUiThread(new DismissWarehouseDialogRunnable(this));
            String responseString = response.body().string();
            androidx.activity.ScreenUtils.printLabeled("GetPlanned Orders:", responseString, System.out);
            try {
                dataArray = new JSONObject(responseString).getJSONArray("data");
                // Both lists are rebuilt from empty, and each starts with a placeholder: index 0
                // is "Choose Warehouse" with id "0", so array element i ends up at list index i +
                // 1.
                this.shipList.assigneeNames = new ArrayList<>();
                this.shipList.warehouseIds = new ArrayList<>();
                this.shipList.assigneeNames.add("Choose Warehouse");
                this.shipList.warehouseIds.add("0");
                for (int i = 0; i < dataArray.length(); i++) {
                    System.out.println("i position:" + i);
                    JSONObject itemObject = dataArray.getJSONObject(i);
                    String id = itemObject.getString("id");
                    String name = itemObject.getString("warehousename");
                    this.shipList.assigneeNames.add(name);
                    this.shipList.warehouseIds.add(id);
                    // getBoolean throws when the flag is missing; by then this element's name and
                    // id are already added, and the loop stops.
                    boolean isPrimary = itemObject.getBoolean("isprimarywarehouse");
                    if (isPrimary) {
                        // This stores the array index, not the list index: a primary warehouse at
                        // data[2] sets 2, while its name sits at assigneeNames[3]. If several
                        // entries are primary, the last one wins; if none is, the earlier value
                        // stays.
                        this.shipList.defaultWarehouseIndex = i;
                        System.out.println("matched i position:" + i);
                    }
                }
                // The spinner setup is posted only after every element is parsed.
                this.shipList.runOnUiThread(new com.example.arcomdriver.InventoryWMS.Ship.ProductSpinnerSetup(this));
            } catch (JSONException e) {
                // A parse error is only logged; the dialog is already closed, and the spinner
                // setup is not posted.
                e.printStackTrace();
            }
            return;
        }
        this.shipList.runOnUiThread(new WarehouseListErrorRunnable(this, response));
    }
}
