/*
 * Handles the reply to a save request made from the CreatePickList screen. After the loading
 * dialog is closed, the body is read as a JSON object. When succeeded is true, the first entry of
 * the messages array is taken as an id and passed to RedirectToPickListRunnable; when it is false,
 * a fancy toast reports the failure. Non-success statuses go to CreateWarehouseErrorRunnable, and
 * transport failures only close the dialog.
 */
package app.pick;

import com.example.arcomdriver.InventoryWMS.Pick.CreatePickList;
import com.example.arcomdriver.InventoryWMS.Pick.RedirectToPickListRunnable;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.sync.FancyToast;

public final class CreateWarehouseCallback implements okhttp3.Callback {
    public final CreatePickList pickList;

    public CreateWarehouseCallback(CreatePickList pickList) {
        this.pickList = pickList;
    }

    @Override
    public final void onResponse(okhttp3.Call httpCall, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            pickList.runOnUiThread(new CreateWarehouseDismissRunnable(this));
            String responseData = response.body().string();
            androidx.activity.ScreenUtils.printLabeled("Create warehouse response:", responseData, System.out);
            try {
                JSONObject jsonObject = new JSONObject(responseData);
                // getBoolean throws JSONException when succeeded is missing; the exception is only
                // printed, so the dialog closes but nothing else happens.
                Boolean succeeded = jsonObject.getBoolean("succeeded");
                if (succeeded) {
                    JSONArray jsonArray = jsonObject.getJSONArray("messages");
                    // An empty messages array makes getString(0) throw JSONException, which skips
                    // the redirect.
                    String editId = jsonArray.getString(0);
                    pickList.runOnUiThread(new RedirectToPickListRunnable(this, editId));
                } else {
                    // The toast is built inside the posted lambda so it is created on the UI
                    // thread; 3 is passed through unchanged as FancyToast's third argument.
                    pickList.runOnUiThread(() -> FancyToast.makeFancyToast(pickList, "Unable to Update", 3).show());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            pickList.runOnUiThread(new CreateWarehouseErrorRunnable(this, response));
        }
    }

    @Override
    public final void onFailure(okhttp3.Call httpCall, IOException e) {
        pickList.runOnUiThread(new CreateWarehouseFailDismissRunnable(this));
    }
}
