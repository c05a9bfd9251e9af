/*
 * Runs on the UI thread after an update reports success: it closes the progress dialog, toasts the
 * first server message, shows the dialog again and requests the primary warehouse using the
 * activity's static access token. The reply goes to WarehouseResponseCallback, which handles the
 * next step.
 */
package app.warehouse.callbacks;

import android.widget.Toast;

import app.sync.ApiRequests;

import com.example.arcomdriver.InventoryWMS.Warehouses.Activity_WarehouseList;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateSuccessRunnable implements Runnable {
    public final UpdateCallback callback;
    public final JSONObject response;
    public UpdateSuccessRunnable(UpdateCallback callback, JSONObject response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run() {
        if (callback.list.progressDialog != null && callback.list.progressDialog.isShowing()) {
            callback.list.progressDialog.dismiss();
        }
        try {
            // getJSONArray and getString(0) throw JSONException if messages is absent or empty,
            // which the outer catch rethrows before any new request starts.
            Toast.makeText(callback.list, response.getJSONArray("messages").getString(0), Toast.LENGTH_SHORT).show();
            // The dialog is reopened so it covers the follow-up request.
            callback.list.progressDialog.show();
            // Reload the primary warehouse after a successful update
            try {
                ApiRequests.getInstance().postJsonWithToken("https://api.dispatch.example/coreapi/api/v1/order/warehouse/getprimarywarehouse",
                        "{}",
                        Activity_WarehouseList.accessToken,
                        new WarehouseResponseCallback(callback.list));

            } catch (IOException e) {
                // An IOException here is only printed and is not shown to the user.
                e.printStackTrace();
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }
}
