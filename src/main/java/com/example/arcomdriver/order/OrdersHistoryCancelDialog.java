/*
 * Builds and shows a non-cancelable cancellation dialog for one order, with a reason spinner, a
 * comments field, a close image and a submit button. Submitting with a real reason closes the
 * dialog and, when the device is online, posts the cancel body, whose reply goes to
 * CancelHistoryCallback, then sends a timeline event through AppUtils. The reasons come from the
 * activity's cancelReasons and the chosen one is kept in its selectedReason, so the activity holds
 * the state the dialog reads.
 */
package com.example.arcomdriver.order;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.activity.DeviceChecks;
import androidx.activity.ScreenUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;

import app.order.sync.CancelHistoryCallback;
import app.sync.ApiRequests;
import app.sync.AppUtils;

import com.bmobile.order.R;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the cancellation dialog for one order and, on submit, posts the cancel request and a
 * timeline event.
 */
public final class OrdersHistoryCancelDialog implements Runnable {
    /**
     * The orders-history screen. It supplies the reasons, user data, token and timestamp, and it
     * receives the spinner.
     */
    public final Activity_OrdersHistory history;
    /**
     * Identifies the order being cancelled. It is sent as id in the cancel body and as aggregateId
     * in the timeline event.
     */
    public final String orderId;

    @SuppressLint("Range")
    @Override
    public void run() {
        Activity_OrdersHistory activity = history;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final View layout = activity.getLayoutInflater().inflate(R.layout.activity_cancelalert, null);
        // The inflated layout becomes the dialog body, and the dialog is not cancelable, so it
        // closes only through the close image or a valid submit.
        builder.setView(layout);
        builder.setCancelable(false);
        // The returned dialog is the one the close listener and the submit handler dismiss.
        AlertDialog dialog = ScreenUtils.showDialog(builder,false);
        AppCompatImageView closeImage = (AppCompatImageView) layout.findViewById(R.id.close_img);
        AppCompatButton btnSubmit = (AppCompatButton) layout.findViewById(R.id.btn_submit);
        // The spinner is stored on the activity and its selection is written to
        // history.selectedReason, which submit reads.
        history.cancelReasonSpinner = (AppCompatSpinner) layout.findViewById(R.id.cancelReason_sp);
        final AppCompatEditText queryText = (AppCompatEditText) layout.findViewById(R.id.edit_query_des);
        // The adapter uses the application context and reads history.cancelReasons directly, so
        // the positions the spinner reports index that same list.
        ArrayAdapter reasonAdapter = new ArrayAdapter<>(history.getApplicationContext(), R.layout.spinner_item, history.cancelReasons);
        reasonAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        history.cancelReasonSpinner.setAdapter(reasonAdapter);
        history.cancelReasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                // Copies the chosen string, so position 2 stores cancelReasons.get(2). Submit
                // later compares this value with the placeholder.
                history.selectedReason = history.cancelReasons.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        closeImage.setOnClickListener(new DismissDialogClickListener( dialog));
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before any check, on both the error path and the submit
                // path.
                AppUtils.getInstance().hideKeyboard(history);

                // "Select Reason" is the placeholder entry; submitting while it is selected shows
                // a snackbar and keeps the dialog open.
                if (history.selectedReason.equals("Select Reason")) {
                    AppUtils.getInstance().showMessage(layout, //for Snakbar
                            "Cancellation Reason required!");
                } else {
                    // The dialog closes before the connectivity check, so with no network the user
                    // sees only the toast and must reopen it.
                    dialog.dismiss();
                    // Network and internet must both be reported available. If either check fails,
                    // the toast is shown and no request is made.
                    if (DeviceChecks.isNetworkConnected(history) && DeviceChecks.isInternetAvailable(history)) {
                        try {
                            // The cancel body sends submitstatus "Cancelled" with the reason,
                            // comments and the activity's modifiedOn and userId.
                            JSONObject cancelBody = new JSONObject();
                            cancelBody.put("id", orderId);
                            cancelBody.put("cancellationreason", history.selectedReason);
                            // The comments text is read at submit time, so an empty field sends an
                            // empty string.
                            cancelBody.put("comments", queryText.getText().toString());
                            cancelBody.put("submitstatus", "Cancelled");
                            cancelBody.put("modifiedon", history.modifiedOn);
                            cancelBody.put("modifiedby", history.userId);

                            // The comment is passed to CancelHistoryCallback as well as sent in
                            // the body.
                            String comment = queryText.getText().toString();
                            AppUtils.getInstance().showProgress(history);
                            try {
                                // Uses the activity's static token. The callback receives the
                                // activity, the order id and the comment text so it can act on the
                                // reply.
                                ApiRequests.getInstance().postJsonWithToken("https://api.service.example/orderapi/api/v1/order/presale/cancelsave", cancelBody.toString(), Activity_OrdersHistory.token, new CancelHistoryCallback(history, orderId, comment));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }



                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The timeline update is sent straight after the cancel request is
                        // started, without waiting for its reply, and still runs if building the
                        // cancel body failed.
                        try {
                            JSONObject timelineEvent = new JSONObject();
                            timelineEvent.put("userId", history.userId);
                            timelineEvent.put("email", history.userEmail);
                            // messageType is sent empty, while data and eventDescription carry the
                            // same text.
                            timelineEvent.put("messageType", "");
                            timelineEvent.put("data", "Cancelled Presale Order");
                            timelineEvent.put("eventDescription", "Cancelled Presale Order");
                            timelineEvent.put("aggregateId", orderId);
                            // screenId and devicetypeid are fixed identifier strings, sent
                            // unchanged with every cancel event.
                            timelineEvent.put("screenId", "073664B1-CD21-46A5-8514-6F4BBFBCFEF1");
                            timelineEvent.put("devicetypeid", "9914DCB0-9643-46AE-8BD3-861D71CF50D9");
                            // Timestamp takes the activity's stored timestamp, not a time taken at
                            // submit.
                            timelineEvent.put("Timestamp", history.timestamp);
                            // Prints the full event body to standard output before it is sent.
                            System.out.println("UpdateTimeline----" + timelineEvent.toString());
                            AppUtils.getInstance().updateTimeline(Activity_OrdersHistory.token, timelineEvent.toString());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(history, "No Network Connection! Please check internet Connection and try again later.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Only stores the activity and the order id; run builds a new dialog each time it executes.
     */
    public OrdersHistoryCancelDialog(Activity_OrdersHistory activityOrdersHistory, String orderId) {
        this.history = activityOrdersHistory;
        this.orderId = orderId;
    }
    /**
     * Close handler that only dismisses the dialog, with no request made.
     */
    public static final class DismissDialogClickListener implements View.OnClickListener {
        public final AlertDialog dialog;

        public DismissDialogClickListener( AlertDialog alertDialog) {

            this.dialog = alertDialog;
        }

        @Override
        public void onClick(View v) {
            // Dismisses the dialog it was given. history.selectedReason keeps the last selection.
            dialog.dismiss();
        }
    }
}
