/*
 * Shows a note dialog over the customer history screen that only its close icon or a successful
 * send can close. On Add, the note text must be non-empty and the network reachable; otherwise a
 * message appears and the dialog stays open. A valid note is packed into a JSON event keyed to the
 * customer, the dialog closes, the loader shows, and the event is posted. SaveNoteCallback then
 * handles the answer.
 */
package com.example.arcomdriver.customer;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import com.bmobile.order.R;

import java.io.IOException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import app.customer.callbacks.SaveNoteCallback;
import app.sync.ApiRequests;
import app.sync.AppUtils;

/**
 * The customer list's "Add Note" dialog: the typed note is posted as a "Notes added" event of the
 * customer; SaveNoteCallback hides the loader and tells the result.
 */
public final class AddNotesDialogRunnable implements Runnable {
    public final Activity_CustomerHistory history;
    public final String customerId;

    public AddNotesDialogRunnable(Activity_CustomerHistory history, String customerId) {
        this.history = history;
        this.customerId = customerId;
    }

    @Override
    public final void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(history);
        final View view = history.getLayoutInflater().inflate(R.layout.activity_notealert, null);
        builder.setView(view);
        // Back presses and outside taps are ignored, so the close icon is the only way out without
        // sending.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.show();
        final AppCompatEditText noteText = view.findViewById(R.id.edit_notequery_des);
        // The shared note layout has a refresh button that this dialog does not use.
        view.findViewById(R.id.refreshNotes_btn).setVisibility(View.GONE);
        view.findViewById(R.id.close_img).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.btn_Add).setOnClickListener(v -> {
            AppUtils.hideKeyboard(history);
            // An empty note keeps the dialog open and says so.
            if (AppUtils.isEmpty(noteText)) {
                AppUtils.showMessage(view, "Enter the Notes!!");
                return;
            }
            // Both checks must pass; a failure of either keeps the dialog and the typed note so
            // the user can retry.
            if (!AppUtils.isNetworkConnected(history) || !AppUtils.isInternetAvailable(history)) {
                AppUtils.showMessage(view, "No Network Connection! Please check internet Connection and try again later.");
                return;
            }
            try {
                JSONObject note = new JSONObject();
                note.put("userId", history.userId);
                note.put("email", history.userEmail);
                note.put("messageType", "Notes");
                note.put("data", noteText.getText().toString());
                note.put("eventDescription", "Notes added");
                note.put("aggregateId", customerId);
                // The screenId field gets the same user id as userId.
                note.put("screenId", history.userId);
                note.put("Timestamp", androidx.activity.ScreenUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", new Date()));
                // Closing the dialog before the post means a second tap on Add cannot send the
                // note twice.
                dialog.dismiss();
                AppUtils.showProgress(history);
                ApiRequests.postEventLogs(note.toString(), history.authToken, new SaveNoteCallback(history));
            } catch (JSONException | IOException e) {
                e.printStackTrace();
            }
        });
    }
}
