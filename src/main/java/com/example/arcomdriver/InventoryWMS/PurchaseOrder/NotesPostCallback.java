/*
 * Receives the reply to a note POST started by NotesSubmitListener. Only a successful status
 * queues NotesAddedTask on the UI thread, which closes the dialogs and reopens the notes list.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import http.HttpResponse;
import http.ResponseCallback;

import java.io.IOException;

// Handles the server's answer to posting a note
public final class NotesPostCallback implements ResponseCallback {

    public final NotesSubmitListener listener;

    public NotesPostCallback(NotesSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(IOException e) {
    }

    @Override
    public void onResponse(HttpResponse response) throws IOException {
        // The body is read and printed for every status.
        System.out.println("postNotes:" + response.body.string());
        if (response.isSuccessful()) {
            listener.activity.runOnUiThread(new NotesAddedTask(this));
        }
    }
}
