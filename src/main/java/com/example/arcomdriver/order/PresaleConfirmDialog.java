/*
 * Shows a confirmation dialog for one presale order. On confirm it sends a status update marking
 * the order Confirmed, followed by a timeline event for the same order. run inflates the layout
 * and wires the close icon and the confirm button. Confirm dismisses the dialog first and does
 * network work only when both connectivity checks pass. ConfirmOrderCallback handles the status
 * request's outcome, while the timeline event is sent without waiting for it.
 */
package com.example.arcomdriver.order;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import app.sync.ApiRequests;
import app.sync.AppUtils;

import com.bmobile.order.R;

import java.io.IOException;

import app.order.sync.ConfirmOrderCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class PresaleConfirmDialog implements Runnable {
    public final Activity_OrdersHistory host; public final String orderId;
    public PresaleConfirmDialog(Activity_OrdersHistory h, String id) { this.host = h; this.orderId = id; }

    @SuppressLint("Range")
    @Override public void run() {
        AlertDialog.Builder b = new AlertDialog.Builder(host);
        final View v = host.getLayoutInflater().inflate(R.layout.activity_confirmalert, null);
        b.setView(v);
        // Not cancelable, so back presses and outside touches leave it open; only the close icon
        // or the confirm button dismisses it.
        b.setCancelable(false);

        final AlertDialog dialog = b.create();

        AppCompatImageView btn_close = v.findViewById(R.id.close_img);
        AppCompatButton btn_Confirm_ = v.findViewById(R.id.btn_Confirm_);
        btn_close.setOnClickListener(new DialogDismissListener(dialog));
        btn_Confirm_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Api call to confirm SO
                dialog.dismiss();
                if (androidx.activity.DeviceChecks.isNetworkConnected(host) && androidx.activity.DeviceChecks.isInternetAvailable(host)) {
                    try {
                        // The host's user id fills both confirmedby and modifiedby, and its
                        // currentDateTime fills both time fields here and the timeline Timestamp
                        // below, so all of them match within one confirmation.
                        JSONObject jsonbody = new JSONObject();
                        jsonbody.put("id", orderId);
                        jsonbody.put("confirmedby", host.userId);
                        jsonbody.put("submitstatus", "Confirmed");
                        jsonbody.put("confirmedDate", host.currentDateTime);
                        jsonbody.put("modifiedby", host.userId);
                        jsonbody.put("modifiedon", host.currentDateTime);

                        String jsondata = jsonbody.toString();

                        // The progress indicator is shown before the request and is not hidden in
                        // this method; an IOException when posting is only logged.
                        AppUtils.getInstance().showProgress(host);
                        try {
                            ApiRequests.getInstance().postJsonWithToken("https://api.fieldsales.example/salesapi/api/v1/order/common/presalestatusupdate", jsondata, Activity_OrdersHistory.accessToken, new ConfirmOrderCallback(host, orderId));
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }

                    //PresaleConfirm Timeline event
                    try {
                        JSONObject json = new JSONObject();
                        json.put("userId", host.userId);
                        json.put("email", host.email);
                        json.put("messageType", "");
                        json.put("data", "Confirmed Presale Order");
                        json.put("eventDescription", "Confirmed Presale Order");
                        json.put("aggregateId", orderId);
                        // screenId and devicetypeid are fixed identifiers sent exactly as given.
                        json.put("screenId", "073664B1-CD21-46A5-8514-6F4BBFBCFEF1");
                        json.put("devicetypeid", "9914DCB0-9643-46AE-8BD3-861D71CF50D9");
                        json.put("Timestamp", host.currentDateTime);

                        System.out.println("UpdateTimeline----" + json.toString());
                        AppUtils.getInstance().updateTimeline(Activity_OrdersHistory.accessToken, json.toString());

                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }

                } else {
                    // Without a connection nothing is sent and the dialog is already dismissed, so
                    // the user must reopen it to retry.
                    Toast.makeText(host, "No Network Connection! Please check internet Connection and try again later!", Toast.LENGTH_SHORT).show();
                }

            }
        });

        dialog.show();
    }
}
