/*
 * Confirms deletion of one pick. A click closes the confirmation dialog and builds a JSON body
 * from the pick id of the shipment at position, the activity's userId and a timestamp. It then
 * shows the loading dialog and posts the body with the activity's static token. DeletePickCallback
 * handles the reply and closes that loading dialog.
 */
package app.network.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.sync.ApiRequests;

import com.example.arcomdriver.InventoryWMS.Ship.Activity_ShipList;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeletePickClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final Activity_ShipList shipActivity;
    public final int position;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.dismiss();
        Activity_ShipList shipActivity = this.shipActivity;
        // position is read at click time, so it must still point to the intended shipment in
        // shipments.
        String pickId = shipActivity.shipments.get(this.position).id;
        JSONObject json = new JSONObject();
        try {
            Date date = new Date();
            // SimpleDateFormat uses the device's default time zone here, and 'Z' is a quoted
            // literal rather than an offset, so a local time of 14:05:09.123 is written as
            // T14:05:09.123Z.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            String formattedDate = sdf.format(date);
            json.put("pickId", pickId);
            json.put("deletedby", this.shipActivity.userId);
            json.put("deletedon", formattedDate);
        } catch (JSONException e2) {
            // A failure while building the body is rethrown as unchecked, before the loading
            // dialog is shown.
            throw new RuntimeException(e2);
        }
        // The dialog is shown before the request is sent; DeletePickCallback dismisses it.
        this.shipActivity.loadingDialog.show();

        try {
            ApiRequests.getInstance().postJsonWithToken("https://api.dispatch.example/coreapi/api/v1/order/pick/deletepick", json.toString(), Activity_ShipList.token, new DeletePickCallback(this.shipActivity));
        } catch (IOException e) {
            // An IOException thrown while sending is only logged.
            e.printStackTrace();
        }
    }

    /**
     * position is an index into the activity's shipments list.
     */
    public DeletePickClickListener(Activity_ShipList shipActivity, AlertDialog alertDialog, int position) {
        this.shipActivity = shipActivity;
        this.dialog = alertDialog;
        this.position = position;
    }
}
