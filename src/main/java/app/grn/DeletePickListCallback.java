/*
 * Handles the reply to the delete request and turns each outcome into a runnable posted through
 * the activity's runOnUiThread, so all dialog and toast work goes through the activity. A
 * transport failure only hides the progress dialog, and a non-success status posts the error
 * runnable. A success status hides the progress dialog and reads the body once. The body's boolean
 * "succeeded" field then chooses between closing the dialog and showing the server's first
 * message.
 */
package app.grn;

import androidx.appcompat.app.AlertDialog;
import androidx.activity.ScreenUtils;

import http.HttpResponse;
import okhttp3.ResponseBody;
import http.ResponseCallback;

import com.example.arcomdriver.InventoryWMS.GRN.Activity_GRNList;

import java.io.IOException;
import java.io.PrintStream;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeletePickListCallback implements ResponseCallback {
    public final Activity_GRNList activity;
    public final AlertDialog dialog;

    public DeletePickListCallback(Activity_GRNList activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onFailure(IOException e) {
        DeletePickListFailureDismissRunnable dismissRunnable = new DeletePickListFailureDismissRunnable(this);
        activity.runOnUiThread(dismissRunnable);
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            DeletePickListResponseDismissRunnable responseDismissRunnable = new DeletePickListResponseDismissRunnable(this);
            activity.runOnUiThread(responseDismissRunnable);

            ResponseBody body = response.body;
            // The body can be read only once, so this one string feeds both the printLabeled call
            // and the JSON parse.
            String bodyString = body.string();
            PrintStream out = System.out;
            ScreenUtils.printLabeled("deletepicklist:", bodyString, out);

            try {
                JSONObject responseObj = new JSONObject(bodyString);
                // getBoolean throws if the field is missing or is not a boolean. The catch then
                // only prints the error and posts nothing more; the progress dialog was already
                // hidden above.
                boolean succeeded = responseObj.getBoolean("succeeded");

                if (succeeded) {
                    DeletePickListDeletedRunnable deletedRunnable = new DeletePickListDeletedRunnable(this);
                    activity.runOnUiThread(deletedRunnable);
                } else {
                    DeletePickListMessageRunnable messageRunnable = new DeletePickListMessageRunnable(this, responseObj);
                    activity.runOnUiThread(messageRunnable);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            DeletePickListErrorResponseRunnable errorRunnable = new DeletePickListErrorResponseRunnable(this, response);
            activity.runOnUiThread(errorRunnable);
        }
    }
}
