/*
 * Handles a view list response. On success it closes the progress dialog, logs the body and posts
 * GrnViewListUpdateTask with its data object. Non-success responses go to ViewListErrorTask, and a
 * network failure only closes the dialog. viewIndex stays on the callback for the runnables that
 * hold it.
 */
package app.grn;

import com.example.arcomdriver.InventoryWMS.GRN.Activity_GRNList;
import com.example.arcomdriver.InventoryWMS.GRN.GrnViewListUpdateTask;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

// callback-view list response
public final class ViewListCallback implements okhttp3.Callback {
    public final Activity_GRNList grnList;
    public final int viewIndex;

    public ViewListCallback(Activity_GRNList activity_GRNList, int i) {
        this.grnList = activity_GRNList;
        this.viewIndex = i;
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException iOException) {
        this.grnList.runOnUiThread(new ViewListErrorDismissTask(this));
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            this.grnList.runOnUiThread(new ViewListProgressHideTask(this));
            String string = response.body().string();
            androidx.activity.ScreenUtils.printLabeled(" Get view list:", string, System.out);
            try {
                // Only the nested data object is passed on. A missing or non-object data field is
                // logged and nothing is posted, though the dialog has already been told to close.
                JSONObject jSONObject = new JSONObject(string).getJSONObject("data");
                this.grnList.runOnUiThread(new GrnViewListUpdateTask(this, jSONObject));
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }
        this.grnList.runOnUiThread(new ViewListErrorTask(this, response));
    }
}
