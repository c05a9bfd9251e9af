/*
 * Shows a dialog that back press cannot close, where a note is typed for one aggregate id and
 * posted as a "Notes" event log. The Add handler hides the keyboard and stops with a message if
 * the text is empty. When online, it dismisses the dialog and builds the JSON event from static
 * user fields of ActivityOrdersDetails and the note text. It then queues ApplyDetailsTask and
 * posts the event with AddNotesCallback handling the reply. The close icon dismisses without
 * posting.
 */
package com.example.arcomdriver.order;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import app.sync.ApiRequests;
import app.sync.AppUtils;
import app.order.sync.AddNotesCallback;
import app.order.sync.ApplyDetailsTask;

import com.bmobile.order.R;

import java.io.IOException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public final class NoteAlertRunnable implements Runnable {

    public final ActivityOrdersDetails details;
    /**
     * Sent as the event's aggregateId, tying the note to that record.
     */
    public final String aggregateId;

    public NoteAlertRunnable(ActivityOrdersDetails details, String aggregateId) {
        super();
        this.details = details;
        this.aggregateId = aggregateId;
    }

    @SuppressLint("Range")
    @Override
    public final void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(details);
        View view = details.getLayoutInflater().inflate(R.layout.activity_notealert, null);
        builder.setView(view);
        builder.setCancelable(false);
        // builds the dialog from the prepared builder
        AlertDialog dialog = androidx.activity.ScreenUtils.showDialog(builder, false);

        AppCompatImageView closeBtn = view.findViewById(R.id.close_img);
        AppCompatButton addBtn = view.findViewById(R.id.btn_Add);
        AppCompatEditText addQueryText = view.findViewById(R.id.edit_notequery_des);
        // Stores this dialog's refresh button in a static field of ActivityOrdersDetails, so each
        // run replaces the button kept from the previous dialog.
        ActivityOrdersDetails.refreshNotesBtn = view.findViewById(R.id.refreshNotes_btn);

        closeBtn.setOnClickListener(new NoteAlertDismissListener(dialog));
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AppUtils.getInstance().hideKeyboard(details);
                AppUtils instance = AppUtils.getInstance();
                // A blank note shows this message and leaves the dialog open; nothing is sent.
                if (AppUtils.isEmpty(addQueryText)) {
                    instance.showMessage(view, "Enter the Cancellation Reason");
                    return;
                }
                ActivityOrdersDetails context = details;
                // both network checks must pass before posting
                if (androidx.activity.DeviceChecks.isNetworkConnected(context) && androidx.activity.DeviceChecks.isInternetAvailable(context)) {
                    // Only online does the dialog close; offline it stays open with the typed note
                    // and shows the error below.
                    dialog.dismiss();
                    // The Z is a quoted literal in the pattern, so the string always ends in Z.
                    String timestamp = androidx.activity.ScreenUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", new Date());
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("userId", ActivityOrdersDetails.userId);
                        obj.put("email", ActivityOrdersDetails.userEmail);
                        obj.put("messageType", "Notes");
                        obj.put("data", addQueryText.getText().toString());
                        obj.put("eventDescription", "Notes added");
                        obj.put("aggregateId", aggregateId);
                        // screenId gets the same userId value as userId.
                        obj.put("screenId", ActivityOrdersDetails.userId);
                        obj.put("Timestamp", timestamp);
                        System.out.println("Notes----" + obj.toString());
                        // The click runs on the UI thread, so runOnUiThread runs ApplyDetailsTask
                        // at once, before the post request starts.
                        context.runOnUiThread(new ApplyDetailsTask(context));
                        try {
                            // The reply goes to AddNotesCallback. A failure here is only printed,
                            // and the dialog is already closed, so the note is lost.
                            ApiRequests.getInstance().postEventLogs(obj.toString(),
                                    ActivityOrdersDetails.authToken, new AddNotesCallback(context));
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }
                    } catch (JSONException e) {
                        // A failure while building the JSON is printed, and nothing is posted.
                        e.printStackTrace();
                        return;
                    }
                    return;
                }
                AppUtils.getInstance().showMessage(view, "No Network Connection! Please check internet Connection and try again later.");
            }
        });
    }
}
