package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.widget.Toast;

// Final callback step that hides loading UI and reopens the notes dialog
// after submitting a note successfully.
public final class NotesAddedTask implements Runnable {

    public final NotesPostCallback callback;

    public NotesAddedTask(NotesPostCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The listener carries the activity and aggregateId that the notes dialog is reopened
        // with.
        NotesSubmitListener outer = callback.listener;
        // The loading dialog may be absent or already closed, so it is only dismissed when
        // showing.
        if (outer.activity.loadingDialog != null && outer.activity.loadingDialog.isShowing()) {
            outer.activity.loadingDialog.dismiss();
        }
        // activeDialog is assumed non-null here; reopening the notes dialog below then shows the
        // updated note list.
        outer.activity.activeDialog.dismiss();
        Toast.makeText(outer.activity.statusOptions, "Notes added!!", Toast.LENGTH_SHORT).show();
        Activity_PoList.showNotesDialog(outer.activity, outer.aggregateId);
    }
}
