/*
 * Handles the asynchronous GRN update request. A network failure hides the shared loader, and a
 * success hands the body to GrnUpdateResultTask. Every outcome is posted to the UI thread through
 * the list activity.
 */
package app.grn;

import com.example.arcomdriver.InventoryWMS.GRN.Activity_GRNList;

import java.io.IOException;

//callback for update request
public final class GrnUpdateCallback implements okhttp3.Callback {
    public final Activity_GRNList grnList;

    public GrnUpdateCallback(Activity_GRNList activity_GRNList) {
        this.grnList = activity_GRNList;
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException iOException) {
        this.grnList.runOnUiThread(new HideLoaderTask());
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        // A non-success response only hides the loader.
        if (response.isSuccessful()) {
            // The body is read here, off the UI thread, and only the string reaches the task.
            this.grnList.runOnUiThread(new GrnUpdateResultTask(this, response.body().string()));
        } else {
            this.grnList.runOnUiThread(new HideLoaderTask());
        }
    }
}
