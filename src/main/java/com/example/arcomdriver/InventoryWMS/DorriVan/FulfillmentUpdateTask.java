/*
 * Shows a short toast with the given message, then after two seconds either returns to the
 * DorriVan list or sends a fulfillment update for the transfer. The branch depends on
 * activity.result when the delayed code runs, not when run() started. On result 0 the list screen
 * starts in a fresh task and this activity finishes. Otherwise it builds a JSON body from the
 * activity's selected warehouse, its user id and the transfer id. That body is posted with the
 * list screen's static token, and the reply goes to a ResponsePoster.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import app.dorrivan.handlers.SaveTransferCallback;
import app.dorrivan.handlers.ResponsePoster;
import app.sync.ApiRequests;

public final class FulfillmentUpdateTask implements Runnable {

    public final SaveTransferCallback activity;

    public final String message;

    public final String transferId;

    public FulfillmentUpdateTask(
            SaveTransferCallback activity,
            String message,
            String transferId) {

        this.activity = activity;
        this.message = message;
        this.transferId = transferId;
    }

    @Override
    public final void run() {

        SaveTransferCallback activity = this.activity;

        {
            Toast.makeText(
                    activity.activity,
                    message,
                    Toast.LENGTH_SHORT
            ).show();
        }

        {
            // Handler() with no arguments binds to the calling thread's Looper, so run() must be
            // called on a thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (activity.result == 0) {
                        Intent intent = new Intent(activity.activity, Activity_DorriVanList.class);
                        // CLEAR_TASK together with NEW_TASK drops the activities of the current
                        // task before the list opens, so Back doesn't return here.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.activity.startActivity(intent);
                        activity.activity.finish();
                    } else {
                        try {
                            JSONObject jsonObjectSubmit = new JSONObject();

                            jsonObjectSubmit.put("status", "2");
                            jsonObjectSubmit.put("shipmenttypeid", "87b9ad6e-fda7-4c6d-87e6-793c6cd0a964");
                            jsonObjectSubmit.put("fulfillmentstatus", "Ready to deliver / ship");
                            // The warehouse is the activity's warehouseNames entry at statusIndex,
                            // so that index must still be valid when the delay ends.
                            jsonObjectSubmit.put("warehouseid", activity.activity.warehouseNames.get(activity.activity.statusIndex));
                            jsonObjectSubmit.put("screenname", "InventoryTransfer");
                            jsonObjectSubmit.put("inventorytransferid", transferId);
                            Date currentTime = new Date();
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                            String dateString = sdf.format(currentTime);
                            jsonObjectSubmit.put("modifiedby", activity.activity.userId);
                            jsonObjectSubmit.put("modifiedon", dateString);
                            System.out.println("jsonObjectSubmit:" + jsonObjectSubmit);

                            // A network IOException is only logged, while a JSONException from
                            // building the body is rethrown unchecked and propagates out of the
                            // Handler callback.
                            try {
                                ApiRequests.getInstance().postJsonWithToken("https://api.orders.example/driverapi/api/v1/order/warehouse/fulfillmentupdate",
                                        jsonObjectSubmit.toString(),
                                        Activity_DorriVanList.token,
                                        new ResponsePoster(activity.activity));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }

                }
            }, 2000);
        }
    }
}
