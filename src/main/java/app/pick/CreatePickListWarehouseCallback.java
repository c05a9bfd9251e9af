/*
 * Fills CreatePickList's product lists from the data array of a response, taking productname and
 * productid from each entry. The body is read before the status check, so both outcomes can log
 * it. An unsuccessful response is only logged, and a network failure changes nothing.
 */
package app.pick;

import app.model.CustomerItem;

import com.example.arcomdriver.InventoryWMS.Pick.CreatePickList;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Callback that loads the warehouse's products. */
public final class CreatePickListWarehouseCallback implements okhttp3.Callback {
    public final CreatePickList pickList;

    public CreatePickListWarehouseCallback(CreatePickList pickList) {this.pickList = pickList;}

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        final boolean success = response.isSuccessful();
        final String responseBody = response.body().string();
        if (success) {
            System.out.println("warehouseProduct:" + responseBody);

            try {
                JSONObject jsonObject = new JSONObject(responseBody);
                JSONArray optionsArray = jsonObject.getJSONArray("data");
                // These three lists are replaced and get no placeholder, so index i in each
                // matches JSON entry i. productItems below is only appended to, so it keeps any
                // items it already held.
                pickList.productNames = new ArrayList<>();
                pickList.productIds = new ArrayList<>();
                pickList.productEntries = new ArrayList<>();

                if (optionsArray.length() > 0) {
                    for (int option = 0; option < optionsArray.length(); option++) {
                        JSONObject objectItem = optionsArray.getJSONObject(option);
                        // Get the values from the JSON object
                        pickList.productNames.add(objectItem.getString("productname"));
                        pickList.productIds.add(objectItem.getString("productid"));
                        pickList.productEntries.add(new androidx.appcompat.widget.SpinnerEntry(1, objectItem.getString("productname")));
                        pickList.productItems.add(new CustomerItem(objectItem.getString("productname"), objectItem.getString("productid"), ""));
                    }
                }
            } catch (JSONException e) {
                // On bad JSON or a missing key, the lists keep the entries added before the
                // failing one.
                e.printStackTrace();
            }


        }
        // Failure case
        else {

            System.out.println("warehouseorder failure:" + responseBody);
        }
    }


    /**
     * Leaves every product list and any dialog as they were.
     */
    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
    }
}
