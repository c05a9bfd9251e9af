/*
 * Receives the result of the delete pick list request and passes every visible outcome to Runnable
 * tasks posted with runOnUiThread on the list activity. A network failure only closes the loading
 * dialog. A non-success status goes to DeleteServerErrorTask. A success status first closes the
 * dialog, then parses the body and posts PickListDeletedTask or DeletePickListFailedTask according
 * to its succeeded flag.
 */
package app.pick;

import androidx.activity.ScreenUtils;

import com.example.arcomdriver.InventoryWMS.Pick.Activity_PickList;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import http.HttpResponse;
import http.ResponseCallback;

public final class DeletePickListCallback implements ResponseCallback {
    public final Activity_PickList activity;

    @Override
    public final void onFailure(IOException iOException) {
        Activity_PickList ac = this.activity;
        ac.runOnUiThread(new DismissDeletePickDialogTask(this));
    }

    @Override
    public final void onResponse(HttpResponse resp) throws IOException {
        if (resp.isSuccessful()) {
            Activity_PickList ac = this.activity;
            ac.runOnUiThread(new DismissDeleteDialogTask(this));
            // The body is read once here and kept as a string for logging and parsing.
            String respStr = resp.body.string();
            ScreenUtils.printLabeled("deletepicklist:", respStr, System.out);

            try {
                JSONObject jObj = new JSONObject(respStr);
                boolean isSuccess = jObj.getBoolean("succeeded");
                ac = this.activity;
                ac.runOnUiThread(isSuccess ? new PickListDeletedTask(this, jObj) : new DeletePickListFailedTask(this, jObj));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Activity_PickList ac2 = this.activity;
            ac2.runOnUiThread(new DeleteServerErrorTask(this, resp));
        }
    }

    public DeletePickListCallback(Activity_PickList activity) {
        this.activity = activity;
    }
}
