/*
 * Handles the confirm button of a delete dialog: it closes the dialog, builds a JSON body holding
 * the id of the package at the stored row, the current user id and a timestamp, shows the
 * activity's loading dialog, and posts the body to the package delete endpoint with the static
 * access token. The response is handled by a DeletePickListCallback for the same activity.
 */
package app.pack.callback;

import android.view.View;

import com.example.arcomdriver.InventoryWMS.Pack.Activity_PackList;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.appcompat.app.AlertDialog;
import app.sync.ApiRequests;

/**
 * Dismisses the dialog and posts a delete request for the package at the
 * given row position.
 */
public final class DeleteOrderClickListener implements View.OnClickListener {

    public final Activity_PackList activity;
    public final AlertDialog dialog;
    public final int position;

    public DeleteOrderClickListener(Activity_PackList activity, AlertDialog dialog, int position) {
        this.activity = activity;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        Activity_PackList outer = activity;
        // position indexes packages as they stand at click time; if that list changed after the
        // dialog was built, another package's id is sent or get throws.
        String orderId = outer.packages.get(position).id;
        JSONObject dataSet = new JSONObject();
        try {
            Date utilDate = new Date();
            // The 'Z' in the pattern is literal text, not a zone offset produced by the formatter.
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            String time = outputFormat.format(utilDate);

            dataSet.put("id", orderId);
            dataSet.put("deletedby", outer.userId);
            dataSet.put("deletedon", time);

        } catch (JSONException e) {
            // JSONException is rethrown unchecked, so the click fails before the dialog is shown
            // or the request sent.
            throw new RuntimeException(e);
        }
        // Shown before posting so it is visible while the request runs; if posting throws
        // IOException it is only printed and nothing here dismisses it.
        outer.loadingDialog.show();
        try {
            ApiRequests.getInstance().postJsonWithToken("https://api.orders.example/api/v1/order/package/delete", dataSet.toString(), Activity_PackList.accessToken,
                    new DeletePickListCallback(outer)
            );
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
