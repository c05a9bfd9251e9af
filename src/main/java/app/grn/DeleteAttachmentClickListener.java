/*
 * On click, closes the given dialog and builds a JSON body with the asset id, the activity's
 * userId and the current time. It then shows the activity's progress dialog and posts the body
 * with the activity's static token. A DeletePickListCallback handles the reply and gets the same
 * activity and dialog, so its runnables can later dismiss both.
 */
package app.grn;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.sync.ApiRequests;

import com.example.arcomdriver.InventoryWMS.GRN.Activity_GRNList;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeleteAttachmentClickListener implements View.OnClickListener {
    public final String assetId;
    public final AlertDialog dialog;
    public final Activity_GRNList activity;

    // variant is not used by this listener
    public DeleteAttachmentClickListener(int variant, AlertDialog dialog, Activity_GRNList activity, String assetId) {
        this.activity = activity;
        this.dialog = dialog;
        this.assetId = assetId;
    }

    @Override
    public final void onClick(View it) {
        this.dialog.dismiss();
        String assetId = this.assetId;
        Activity_GRNList activity = this.activity;
        JSONObject postData = new JSONObject();

        try {
            Date currentTime = new Date();
            // The pattern inserts T and Z as literal text, so the string always has the same
            // layout with milliseconds.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            String formattedDate = sdf.format(currentTime);
            postData.put("assetId", assetId);
            postData.put("deletedby", activity.userId);
            postData.put("deletedon", formattedDate);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        // Shown before the request is sent; only the callback's runnables hide it again.
        activity.progressDialog.show();

        try {
            ApiRequests.getInstance();
            String body = postData.toString();
            String bearer = Activity_GRNList.token;
            DeletePickListCallback callback = new DeletePickListCallback(activity, this.dialog);
            ApiRequests.postJsonWithToken("https://api.example/api/v1/order/GRN/deletefileattachment", body, bearer, callback);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
