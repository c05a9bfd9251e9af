/*
 * Click handler for the delete confirmation button. It closes the confirmation dialog, builds a
 * JSON body with the order's id, the current user and the current time, shows the loading dialog
 * and posts the body to the delete endpoint with DeleteOrderCallback handling the reply.
 */
package app.inventory.adjust;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.sync.ApiRequests;

import com.example.arcomdriver.InventoryWMS.InvAdjustment.Activity_InvAdjustmentList;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeleteOrderListener implements View.OnClickListener {

    public final Activity_InvAdjustmentList activity;

    public final AlertDialog dialog;

    public final int position;

    public DeleteOrderListener(Activity_InvAdjustmentList activity, AlertDialog dialog, int position) {
        this.activity = activity;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        // position must be a valid index into displayedOrders as it stands at click time.
        String pickListId = activity.displayedOrders.get(position).id;
        JSONObject requestBody = new JSONObject();
        try {
            Date createdOnDate = new Date();
            // The time is formatted with the device's default time zone; the trailing Z in the
            // pattern is literal text.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            String nowString = sdf.format(createdOnDate);
            requestBody.put("id", pickListId);
            requestBody.put("deletedby", activity.userId);
            requestBody.put("deletedon", nowString);
        } catch (JSONException e) {
            // put only fails on odd values, so a failure is rethrown unchecked instead of sending
            // a partial body.
            throw new RuntimeException(e);
        }
        // The dialog is shown before the request so that the callback's tasks can close it.
        activity.loadingDialog.show();

        try {
            ApiRequests.getInstance().postJsonWithToken("https://api.dispatch-hub.example/backend/api/v1/order/package/delete", requestBody.toString(),
                    Activity_InvAdjustmentList.authToken, new DeleteOrderCallback(activity));

        } catch (IOException e) {
            // A failure to queue the request is only printed.
            e.printStackTrace();
        }
    }
}
