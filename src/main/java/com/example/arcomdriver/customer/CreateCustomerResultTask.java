/*
 * Interprets the server's reply to creating a customer. A body whose "succeeded" is true carries
 * the new customer's id in "data". That id becomes the aggregate of a "Customer details added"
 * timeline event, and then a UI-thread step closes the loading dialog and shows a success alert
 * whose OK button is wired to OpenHistoryAfterCreateListener. A false flag or any JSON error takes
 * the failure path, which runs dismissLoading and shows a short retry toast. All state it touches
 * lives on createCallback.activity.
 */
package com.example.arcomdriver.customer;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.bmobile.order.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import app.customer.callbacks.CustomerCreateCallback;
import app.customer.callbacks.OpenHistoryAfterCreateListener;
import app.sync.AppUtils;

public final class CreateCustomerResultTask implements Runnable {
    public final CustomerCreateCallback createCallback;
    public final String responseBody;

    public CreateCustomerResultTask(CustomerCreateCallback createCallback, String responseBody) {
        this.createCallback = createCallback;
        this.responseBody = responseBody;
    }

    @Override
    public final void run() {
        // Use responseBody to update the UI
        try {
            JSONObject responseObject = new JSONObject(responseBody);
            final boolean isValid = responseObject.getBoolean("succeeded");
            // "data" is read only once success is confirmed.
            if (isValid) {
                final String sCode = responseObject.getString("data");
                // Update timeline

                Date date = new Date();
                SimpleDateFormat newDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                String updateDate = newDate.format(date);
                // The timeline call is best effort: a JSONException here is printed and the
                // success dialog is still shown.
                try {
                    JSONObject jsonObjectNotes = new JSONObject();
                    jsonObjectNotes.put("userId", createCallback.activity.userId);
                    jsonObjectNotes.put("email", createCallback.activity.userEmail);
                    jsonObjectNotes.put("messageType", "");
                    jsonObjectNotes.put("data", "Customer details added");
                    jsonObjectNotes.put("eventDescription", "Customer details added");
                    jsonObjectNotes.put("aggregateId", sCode);
                    jsonObjectNotes.put("screenId", "15f0b187-ea4b-4618-bb8a-d656c352a2d5");
                    jsonObjectNotes.put("devicetypeid", "9914DCB0-9643-46AE-8BD3-861D71CF50D9");
                    jsonObjectNotes.put("Timestamp", updateDate);
                    AppUtils.getInstance().updateTimeline(createCallback.activity.authToken, jsonObjectNotes.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // runOnUiThread runs the block at once when already on the UI thread and queues it
                // otherwise, so the dialog work always happens on the UI thread.
                createCallback.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The loading dialog may never have been created, hence the null check
                        // before isShowing.
                        if (createCallback.activity.loadingDialog != null) {
                            if (createCallback.activity.loadingDialog.isShowing()) {
                                createCallback.activity.loadingDialog.dismiss();
                            }
                        }
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(createCallback.activity);
                        LayoutInflater inflater = createCallback.activity.getLayoutInflater();
                        View successalertlayout = inflater.inflate(R.layout.activity_successalert, null);
                        dialogBuilder.setView(successalertlayout);
                        AlertDialog displayDialog = dialogBuilder.create();
                        // create() builds the dialog's window, so the animation style can be set
                        // here before the dialog is shown.
                        displayDialog.getWindow().getAttributes().windowAnimations = R.style.AnimateDialog_In;
                        AppCompatButton btnSuccessalertOk = (AppCompatButton) androidx.emoji2.text.WidgetUtils.showAndFind(displayDialog, false, false, successalertlayout, R.id.btn_Okalrt);
                        // The title view is looked up in the inflated layout itself, not through
                        // the dialog.
                        AppCompatTextView tittleAlertTV = successalertlayout.findViewById(R.id.tittleAlert_tv);
                        tittleAlertTV.setText("Customer Created Successfully");
                        // Pressing OK hands the activity and this dialog to
                        // OpenHistoryAfterCreateListener.
                        btnSuccessalertOk.setOnClickListener(new OpenHistoryAfterCreateListener(createCallback.activity, displayDialog));
                    }
                });
            } else {
                dismissLoading();
                Toast.makeText(createCallback.activity, "Please try again later!!", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            dismissLoading();
            Toast.makeText(createCallback.activity, "Please try again later!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shared failure cleanup: sets saveEnabled back to "true" and closes the loading dialog if it
     * is up; the success path does not touch saveEnabled.
     */
    private void dismissLoading() {
        createCallback.activity.saveEnabled = "true";
        if (createCallback.activity.loadingDialog != null && createCallback.activity.loadingDialog.isShowing()) {
            createCallback.activity.loadingDialog.dismiss();
        }
    }
}
