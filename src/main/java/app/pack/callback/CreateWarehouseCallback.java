package app.pack.callback;

import com.example.arcomdriver.InventoryWMS.Pack.CreatePackList;
import com.example.arcomdriver.InventoryWMS.Pack.DetailsHolder;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.sync.FancyToast;
import http.HttpResponse;
import http.ResponseCallback;

/**
 * Reads {@code succeeded} / {@code messages[0]} out of the warehouse-create
 * response and hands the message to the UI thread; shows a toast when the
 * create did not succeed.
 */
public final class CreateWarehouseCallback implements ResponseCallback {
    public final CreatePackList packList;

    public CreateWarehouseCallback(CreatePackList p) {
        packList = p;
    }

    @Override
    public void onResponse(HttpResponse response) throws IOException {
        boolean warehouseCreateResponse = response.isSuccessful();
        if (warehouseCreateResponse) {
            // The dialog is hidden once the HTTP status is fine, before the succeeded flag in the
            // body is checked.
            packList.runOnUiThread(new HideCreateProgressRunnable(this));
            String data = response.body.string();
            System.out.println("Create warehouse response:" + data);
            try {
                JSONObject jsonObject = new JSONObject(data);

                // An HTTP success can still carry succeeded=false, which is handled as a failed
                // update.
                Boolean isSuccess = jsonObject.getBoolean("succeeded");

                if (isSuccess) {
                    JSONArray jsonArrayId = jsonObject.getJSONArray("messages");
                    // Only the first message is shown; an empty messages array throws and is only
                    // logged.
                    String successfullyMessage = jsonArrayId.getString(0);
                    // The message goes to the UI thread, because DetailsHolder works with
                    // the activity's views.
                    packList.runOnUiThread(new DetailsHolder(this, successfullyMessage));
                } else packList.runOnUiThread(() -> FancyToast.makeFancyToast(packList, "Unable to Update", 3).show());


            } catch (JSONException e) {
                // A malformed body is only logged; the user sees no toast and no message.
                e.printStackTrace();
            }

        } else packList.runOnUiThread(new WarehouseErrorToastRunnable(this, response));
    }

    @Override
    public void onFailure(IOException e) {
        // Only dismisses the dialog; a network failure shows no message.
        packList.runOnUiThread(new HideWarehouseProgressRunnable(this));
    }
}
