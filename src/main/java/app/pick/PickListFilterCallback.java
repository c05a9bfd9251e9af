/*
 * Handles the reply that carries counts for the Activity_PickList screen. On success it closes the
 * loading dialog, reads the body on the callback thread, and hands the raw text to
 * PickListPersistanceRunnable, which parses it on the UI thread. Transport failures only close the
 * dialog, and non-success statuses go to PickListFilterErrorRunnable.
 */
package app.pick;

import com.example.arcomdriver.InventoryWMS.Pick.Activity_PickList;

import java.io.IOException;

public final class PickListFilterCallback implements okhttp3.Callback {
    public final Activity_PickList activity;

    public PickListFilterCallback(Activity_PickList learningList) {
        this.activity = learningList;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            activity.runOnUiThread(new PickListDismissRunnable(this));
            String responseData = response.body().string();
            System.out.println("GetPurchasefilterkpi Orders:" + responseData);
            // Only the String crosses to the UI thread, because parsing happens in the posted
            // runnable.
            activity.runOnUiThread(new PickListPersistanceRunnable(this, responseData));

        } else {
            activity.runOnUiThread(new PickListFilterErrorRunnable(this, response));
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        activity.runOnUiThread(new PickListFailDismissRunnable(this));
    }
}
