/*
 * Handles the reply to saving an edited pick list. Every outcome closes the loading dialog. A
 * success body is parsed: when its succeeded flag is true, the first string of its messages array
 * is passed to NavigateToPickListRunnable; otherwise a fancy toast reports that the update failed.
 * A non-success response goes to EditPickListFailureRunnable, which also closes the dialog.
 */
package app.pick;

import com.example.arcomdriver.InventoryWMS.Pick.EditPickList;
import com.example.arcomdriver.InventoryWMS.Pick.NavigateToPickListRunnable;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.sync.FancyToast;
import http.HttpResponse;
import http.ResponseCallback;

public final class EditPickListSaveHandler implements ResponseCallback {
    public final EditPickList activity;

    public EditPickListSaveHandler(EditPickList activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(IOException e) {
        this.activity.runOnUiThread(new DismissCustomerDialogRunnable(this));
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            this.activity.runOnUiThread(new DismissCustomerDialogRunnable(this));
            String res2 = response.body.string();
            androidx.activity.ScreenUtils.printLabeled("Create warehouse response:", res2, System.out);

            try {
                JSONObject object = new JSONObject(res2);
                if (Boolean.valueOf(object.getBoolean("succeeded"))) {
                    // getString(0) throws JSONException when messages is empty; that is caught
                    // below, so no navigation happens.
                    String msg = object.getJSONArray("messages").getString(0);
                    this.activity.runOnUiThread(new NavigateToPickListRunnable(this, msg));
                } else {
                    this.activity.runOnUiThread(() -> FancyToast.makeFancyToast(this.activity, "Unable to Update", 3).show());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            this.activity.runOnUiThread(new EditPickListFailureRunnable(this, response));
        }

    }
}
