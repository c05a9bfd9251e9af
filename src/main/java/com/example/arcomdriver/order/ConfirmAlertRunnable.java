/*
 * Shows a non-cancelable confirmation dialog for one order. When the user confirms with a working
 * connection, it sends a status update marking the order "Confirmed" and then a timeline event
 * recording it. The user id, email, date and token come from static fields on the order details
 * activity, so those must be set before Confirm is pressed. The reply to the status update goes to
 * a ConfirmDetailsCallback bound to the same activity and order id. Each request is built in its
 * own try block, so the timeline event is still sent if building or issuing the status request
 * fails.
 */
package com.example.arcomdriver.order;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import androidx.activity.DeviceChecks;
import androidx.activity.ScreenUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import app.order.sync.ConfirmDetailsCallback;
import app.sync.ApiRequests;
import app.sync.AppUtils;

import com.bmobile.order.R;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfirmAlertRunnable implements Runnable {
    public final ActivityOrdersDetails detailsActivity;
    public final String orderId;

    public ConfirmAlertRunnable(ActivityOrdersDetails activityOrdersDetails, String orderId) {
        this.detailsActivity = activityOrdersDetails;
        this.orderId = orderId;
    }

    @Override
    @SuppressLint("Range")
    public final void run() {
        ActivityOrdersDetails activityOrdersDetails = this.detailsActivity;
        AlertDialog.Builder builder = new AlertDialog.Builder(activityOrdersDetails);
        View inflate = activityOrdersDetails.getLayoutInflater().inflate(R.layout.activity_confirmalert, null);
        AlertDialog.Builder alertParams = builder;
        alertParams.setView(inflate);
        alertParams.setCancelable(false);
        // The close icon only dismisses the dialog; network work starts only from the Confirm
        // button.
        final AlertDialog alertDialog = ScreenUtils.showDialog(builder, false);
        AppCompatImageView appCompatImageView = inflate.findViewById(R.id.close_img);
        AppCompatButton appCompatButton = inflate.findViewById(R.id.btn_Confirm_);
        appCompatImageView.setOnClickListener(new DismissClickListener(alertDialog));
        appCompatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The dialog is dismissed first, so it closes even when the network checks then
                // fail.
                alertDialog.dismiss();
                boolean connected = DeviceChecks.isNetworkConnected(ConfirmAlertRunnable.this.detailsActivity);
                // Both network checks must pass; otherwise nothing is sent and only the toast is
                // shown.
                if (connected && DeviceChecks.isInternetAvailable(ConfirmAlertRunnable.this.detailsActivity)) {
                    try {
                        // In the status payload the confirmer and the modifier are both the
                        // current user, and the confirmed and modified dates are the same current
                        // date.
                        JSONObject statusUpdate = new JSONObject();
                        statusUpdate.put("id", ConfirmAlertRunnable.this.orderId);
                        statusUpdate.put("confirmedby", ActivityOrdersDetails.userId);
                        statusUpdate.put("submitstatus", "Confirmed");
                        statusUpdate.put("confirmedDate", ActivityOrdersDetails.currentDate);
                        statusUpdate.put("modifiedby", ActivityOrdersDetails.userId);
                        statusUpdate.put("modifiedon",ActivityOrdersDetails.currentDate);
                        String statusUpdateJson = statusUpdate.toString();
                        // A progress indicator is shown before posting; this class never hides it.
                        AppUtils.getInstance().showProgress(ConfirmAlertRunnable.this.detailsActivity);
                        try {
                            // Token-authenticated POST of the status JSON. The callback receives
                            // the reply for this order id.
                            ApiRequests.getInstance().postJsonWithToken("https://api.orders.example/orderapi/api/v1/order/common/presalestatusupdate", statusUpdateJson, ActivityOrdersDetails.token, new ConfirmDetailsCallback(ConfirmAlertRunnable.this.detailsActivity, ConfirmAlertRunnable.this.orderId));
                        } catch (IOException e) {
                            // An IOException is only printed, and the timeline event below is
                            // still sent.
                            e.printStackTrace();
                        }
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                    try {
                        // In the timeline payload, data and eventDescription carry the same text
                        // and aggregateId ties the event to this order. screenId and devicetypeid
                        // are fixed identifiers sent as given.
                        JSONObject timelineEvent = new JSONObject();
                        timelineEvent.put("userId", ActivityOrdersDetails.userId);
                        timelineEvent.put("email", ActivityOrdersDetails.email);
                        timelineEvent.put("messageType", "");
                        timelineEvent.put("data", "Confirmed Presale Order");
                        timelineEvent.put("eventDescription", "Confirmed Presale Order");
                        timelineEvent.put("aggregateId", ConfirmAlertRunnable.this.orderId);
                        timelineEvent.put("screenId", "073664B1-CD21-46A5-8514-6F4BBFBCFEF1");
                        timelineEvent.put("devicetypeid", "9914DCB0-9643-46AE-8BD3-861D71CF50D9");
                        timelineEvent.put("Timestamp", ActivityOrdersDetails.currentDate);
                        System.out.println("UpdateTimeline----" + timelineEvent.toString());
                        AppUtils.getInstance().updateTimeline(ActivityOrdersDetails.token, timelineEvent.toString());
                    } catch (JSONException e3) {
                        e3.printStackTrace();
                    }
                } else {
                    // Shown when either network check fails; no request is sent.
                    Toast.makeText(ConfirmAlertRunnable.this.detailsActivity, "No Network Connection! Please check internet Connection and try again later!",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
