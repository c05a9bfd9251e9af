/*
 * Loads the warehouse choices for the CreatePickList screen from an HTTP reply, stores them on
 * that screen, and then posts WarehouseSpinnerInit to the UI thread. The reply must be a JSON
 * object whose data array holds objects with id, warehousename and isprimarywarehouse. Names and
 * ids go into two parallel lists that share index positions. A non-success status goes to
 * CreatePickOrdersErrorRunnable, and a transport failure posts HideOtherDialogRunnable.
 */
package app.pick;

import com.example.arcomdriver.InventoryWMS.Pick.CreatePickList;
import com.example.arcomdriver.InventoryWMS.Pick.WarehouseSpinnerInit;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CreatePickOrdersCallback implements okhttp3.Callback {
    public final CreatePickList pickList;

    public CreatePickOrdersCallback(CreatePickList pickList) {
        this.pickList = pickList;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            pickList.runOnUiThread(new DismissOtherDialogRunnable(this));
            String responseData = response.body().string();
            androidx.activity.ScreenUtils.printLabeled("GetPlanned Orders:", responseData, System.out);
            try {
                JSONObject jsonObject = new JSONObject(responseData);
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // New lists replace any earlier ones, and both start with a placeholder entry, so
                // list index k+1 holds array element k.
                pickList.warehouseNames = new ArrayList<>();
                pickList.warehouseIds = new ArrayList<>();
                pickList.warehouseNames.add("Choose Warehouse");
                pickList.warehouseIds.add("0");
                for (int i = 0; i < jsonArray.length(); i++) {
                    System.out.println("i position:" + i);
                    JSONObject json = jsonArray.getJSONObject(i);
                    // getString and getBoolean throw JSONException on a missing key. That ends the
                    // loop and skips the spinner setup, leaving both lists partly filled.
                    String id = json.getString("id");
                    String warehousename = json.getString("warehousename");
                    pickList.warehouseNames.add(warehousename);
                    pickList.warehouseIds.add(id);
                    boolean isprimarywarehouse = json.getBoolean("isprimarywarehouse");
                    if (isprimarywarehouse) {
                        // i counts positions in the JSON array, not in the lists. For example, a
                        // primary warehouse at array index 2 sits at list index 3 and is stored
                        // here as 2. If several entries are primary, the last one wins; if none
                        // is, the field keeps its earlier value.
                        pickList.defaultWarehousePosition = i;
                        System.out.println("matched i position:" + i);
                    }
                }
                pickList.runOnUiThread(new WarehouseSpinnerInit(this));

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            pickList.runOnUiThread(new CreatePickOrdersErrorRunnable(this, response));
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        pickList.runOnUiThread(new HideOtherDialogRunnable(this));
    }
}
