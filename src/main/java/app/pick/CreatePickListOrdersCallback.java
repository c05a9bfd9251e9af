/*
 * Loads CreatePickList's customers from the data array of a response. On success it posts a dialog
 * dismissal, then rebuilds three parallel lists (names, ids and spinner entries) that each start
 * with a placeholder, and refills customerItems without one. Unsuccessful responses go to
 * CreatePickListErrorRunnable, and network failures only hide the dialog.
 */
package app.pick;

import app.model.CustomerItem;

import com.example.arcomdriver.InventoryWMS.Pick.CreatePickList;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CreatePickListOrdersCallback implements okhttp3.Callback {
    public final CreatePickList pickList;

    public CreatePickListOrdersCallback(CreatePickList pickList) {this.pickList = pickList;}

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        final boolean success = response.isSuccessful();
        if (success) {
            pickList.runOnUiThread(new CreatePickListDismissDialogRunnable(this));

            final String responseBody = response.body().string();
            System.out.println("GetPlanned Orders:" + responseBody);

            try {
                JSONObject jsonObject = new JSONObject(responseBody);
                JSONArray optionsArray = jsonObject.getJSONArray("data");
                // Index 0 of customerNames, customerIds and customerEntries is the placeholder, so
                // the customer at JSON index i lands at i+1 in those lists but at i in
                // customerItems. With two customers, the first three lists hold three items and
                // customerItems holds two.
                pickList.customerNames = new ArrayList<>();
                pickList.customerIds = new ArrayList<>();
                pickList.customerNames.add("Choose Customer");
                pickList.customerIds.add("0");
                pickList.customerEntries = new ArrayList<>();
                pickList.customerEntries.add(new androidx.appcompat.widget.SpinnerEntry(0, "Choose Customer"));
                // customerItems is cleared rather than replaced, so the same list object stays in
                // use.
                pickList.customerItems.clear();

                for (int option = 0; option < optionsArray.length(); option++) {
                    JSONObject objectItem = optionsArray.getJSONObject(option);
                    // Get the values from the JSON object
                    String id = objectItem.getString("id");
                    String customername = objectItem.getString("customername");
                    pickList.customerNames.add(customername);
                    pickList.customerIds.add(id);
                    pickList.customerEntries.add(new androidx.appcompat.widget.SpinnerEntry(1, customername));
                    pickList.customerItems.add(new CustomerItem(customername,id,""));
                }
            } catch (JSONException e) {
                // If an entry lacks id or customername, parsing stops there and every list keeps
                // the entries added before it.
                e.printStackTrace();
            }

        }
        // Failure case
        else {
            pickList.runOnUiThread(new CreatePickListErrorRunnable(this, response));
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        Runnable myRunnable2 = new CreatePickListHideDialogRunnable(this);
        pickList.runOnUiThread(myRunnable2);
    }
}
