/*
 * Asks the user to confirm changing one sales return's status and, on submit, posts the change to
 * the sales return status endpoint. run shows a non-cancelable dialog, reveals one of two
 * explanatory notes chosen by returnStatus, and binds the close, cancel and submit controls.
 * Submit closes the dialog first, then checks connectivity. It then builds a JSON body containing
 * the status, the id, a modification timestamp and ActivitySalesHistory.userId, shows the progress
 * dialog, and posts with ActivitySalesHistory.token. SalesHistoryStatusCallback handles the reply.
 */
package com.example.arcomdriver.salesreturn;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.activity.DeviceChecks;
import androidx.activity.ScreenUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.sync.ApiRequests;
import app.sync.AppUtils;
import app.salesreturn.ui.SalesHistoryStatusCallback;

import com.bmobile.order.R;

import java.io.IOException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public final class StatusUpdateDialog implements Runnable {

    public final ActivitySalesHistory activity;
    /**
     * Sent as returnstatus, and also used to choose which note the dialog shows.
     */
    public final String returnStatus;
    public final String salesReturnId;

    public StatusUpdateDialog(ActivitySalesHistory salesHistory, String status, String id) {
        this.activity = salesHistory;
        this.returnStatus = status;
        this.salesReturnId = id;
    }

    @SuppressLint("Range")
    @Override
    public void run() {
        AlertDialog.Builder alertdialog = new AlertDialog.Builder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.activity_statussalesalert, null);
        // custom content view, dialog not cancelable
        AlertDialog.Builder params = alertdialog;
        params.setView(dialogView);
        params.setCancelable(false);
        AlertDialog dialogBuilder = ScreenUtils.showDialog(alertdialog, false);
        AppCompatImageView closeimg = dialogView.findViewById(R.id.close_img);
        AppCompatButton btn_submit = dialogView.findViewById(R.id.btn_submit);
        AppCompatButton btn_cancel = dialogView.findViewById(R.id.btn_cancel);
        AppCompatTextView revoke_note = dialogView.findViewById(R.id.revoke_note);
        AppCompatTextView markasreturned_note = dialogView.findViewById(R.id.markasreturned_note);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.spinner_item, activity.salesReturnItems);
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);

        // "Returned" shows markasreturned_note and "Received" shows revoke_note. Any other value
        // leaves both as the layout defines them.
        if (returnStatus.equals("Returned")) {
            markasreturned_note.setVisibility(View.VISIBLE);
        } else if (returnStatus.equals("Received")) {
            revoke_note.setVisibility(View.VISIBLE);
        }

        // The close icon and the cancel button both dismiss the dialog without sending anything.
        closeimg.setOnClickListener(new CloseDialogListener(dialogBuilder));
        btn_cancel.setOnClickListener(new CancelDialogListener(dialogBuilder));
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date currentTime = new Date();
                // The 'Z' is a quoted literal in the pattern, so the text always ends in Z
                // regardless of the zone formatDate applies.
                String date = ScreenUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", currentTime);
                AppUtils.getInstance().hideKeyboard(activity);
                // The dialog is dismissed before the network check, so a missing connection is
                // reported by a toast after the dialog has closed. To retry, the user must open it
                // again.
                dialogBuilder.dismiss();
                // proceed only when the network is available
                if (DeviceChecks.isNetworkConnected(activity) && DeviceChecks.isInternetAvailable(activity)) {
                    try {
                        // A JSONException from put occurs before showProgress, so its catch below
                        // has no progress dialog to hide.
                        JSONObject parent = new JSONObject();
                        parent.put("returnstatus", returnStatus);
                        parent.put("id", salesReturnId);
                        parent.put("modifiedon", date);
                        parent.put("modifiedby", ActivitySalesHistory.userId);

                        // The progress dialog is shown before the post; if postJson throws,
                        // the catch below hides it again.
                        AppUtils.getInstance().showProgress(activity);
                        try {
                            ApiRequests.getInstance().postJsonWithToken("https://api.service.example/coreapi/api/v1/order/salesreturn/status", parent.toString(), ActivitySalesHistory.token, new SalesHistoryStatusCallback(activity));
                        } catch (IOException e) {
                            e.printStackTrace();
                            AppUtils.getInstance().hideProgress();
                            Toast.makeText(activity, "Sales return status update failed", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(activity, "No Network Connection! Please check internet Connection and try again later.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
