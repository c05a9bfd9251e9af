/*
 * Handles the delete-pick-list reply for Activity_PackList by posting each outcome as a Runnable
 * with runOnUiThread. A non-successful status goes to the error responder and an I/O failure to a
 * dialog dismisser. A successful status posts a dismisser first, then a success or failure handler
 * chosen by the JSON "succeeded" flag.
 */
package app.pack.callback;

import com.example.arcomdriver.InventoryWMS.Pack.Activity_PackList;

import java.io.IOException;

import androidx.activity.ScreenUtils;
import http.HttpResponse;
import http.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeletePickListCallback implements ResponseCallback {
    public final Activity_PackList activity;

    public DeletePickListCallback(Activity_PackList activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        if (!response.isSuccessful()) {
            activity.runOnUiThread(new DeletePickListErrorResponder(this, response));
            return;
        }

        // Posted ahead of the outcome runnable, so the dialog is already closed when that runnable
        // runs and its own dismiss check skips.
        activity.runOnUiThread(new DeletePickListDismissOnStart(this));

        String body = response.body.string();
        ScreenUtils.printLabeled("deletepicklist:", body, System.out);

        try {
            JSONObject json = new JSONObject(body);
            // A missing or non-boolean "succeeded" key throws JSONException, which is only
            // printed. No outcome runnable is posted, so the user sees no message.
            activity.runOnUiThread(json.getBoolean("succeeded")
                    ? new DeletePickListSuccess(this, json)
                    : new DeletePickListFailure(this, json));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(IOException e) {
        activity.runOnUiThread(new DeletePickListDismissOnFailure(this));
    }
}
