/*
 * Handles the response to a warehouse update request for the list activity. On a success status
 * the progress dialog is closed, then the body is parsed and its succeeded flag chooses between
 * UpdateSuccessRunnable and an "Unable to Update" toast. A failed status goes to UpdateErrorToast,
 * and a transport failure only closes the dialog.
 */
package app.warehouse.callbacks;

import app.sync.FancyToast;

import com.example.arcomdriver.InventoryWMS.Warehouses.Activity_WarehouseList;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateCallback implements okhttp3.Callback {
    public final Activity_WarehouseList list;
    public UpdateCallback(Activity_WarehouseList list) {
        this.list = list;
    }
    @Override
    public final void onResponse(okhttp3.Call httpCall, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            // The dismiss is posted before the body is read, so the dialog closes even if parsing
            // later fails.
            list.runOnUiThread(new DismissDialogOnUpdateLoad(this));
            String body = response.body().string();
            try {
                JSONObject jsonobj = new JSONObject(body);
                // getBoolean throws JSONException when succeeded is missing or not a boolean,
                // which lands in the catch below.
                if (Boolean.valueOf(jsonobj.getBoolean("succeeded"))) {
                    list.runOnUiThread(new UpdateSuccessRunnable(this, jsonobj));
                } else {
                    // Like the other branches this is posted with runOnUiThread, because
                    // the callback runs off the UI thread.
                    list.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            FancyToast.makeFancyToast(list, "Unable to Update", 3).show();
                        }
                    });
                }

            } catch (JSONException e) {
                // A malformed body is only printed: no toast appears, although the dialog was
                // already dismissed above.
                e.printStackTrace();
            }

        } else {
            // The unread response is handed over so the toast task can print its body.
            list.runOnUiThread(new UpdateErrorToast(this, response));
        }
    }

    @Override
    public final void onFailure(okhttp3.Call httpCall, IOException e) {
        Runnable call = new DismissDialogOnUpdateError(this);
        list.runOnUiThread(call);
    }
}
