/*
 * First step in loading the EditPickList screen. It reads the status options from the options
 * array of a JSON object into three parallel JSONArrays on the screen, and only then posts
 * EditPickListLoader, which starts the pick request. This order makes the status lists ready
 * before the pick data is fetched. Non-success statuses go to EditPickStatusErrorRunnable, and
 * transport failures post ReturnOptionsHideDialogRunnable.
 */
package app.pick;

import com.example.arcomdriver.InventoryWMS.Pick.EditPickList;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EditPickStatusCallback implements okhttp3.Callback {
    public final EditPickList pickList;

    public EditPickStatusCallback(EditPickList pickList) {
        this.pickList = pickList;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            pickList.runOnUiThread(new ReturnOptionsDismissDialogRunnable(this));
            String responseData = response.body().string();
            androidx.activity.ScreenUtils.printLabeled("Getpickstatus:", responseData, System.out);
            try {
                JSONObject jsonObject = new JSONObject(responseData);
                JSONArray jsonArray = jsonObject.getJSONArray("options");
                // Fresh arrays replace earlier ones, so a repeated reply adds no duplicates. Entry
                // k of each array comes from option k; for example, option 0's displayname, id and
                // logicalname all land at index 0.
                pickList.statusValues = new JSONArray();
                pickList.statusIds = new JSONArray();
                pickList.statusExtras = new JSONArray();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    // get throws JSONException for a missing key. That stops the loop, leaves the
                    // arrays partly filled and skips EditPickListLoader.
                    pickList.statusValues.put(json.get("displayname"));
                    pickList.statusIds.put(json.get("id"));
                    pickList.statusExtras.put(json.get("logicalname"));
                }
                pickList.runOnUiThread(new EditPickListLoader(this));

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            pickList.runOnUiThread(new EditPickStatusErrorRunnable(this, response));
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        pickList.runOnUiThread(new ReturnOptionsHideDialogRunnable(this));
    }
}
