/*
 * Closes the dialog held by the holder's owner, if one exists and is showing.
 */
package com.example.arcomdriver.salesreturn;

import android.annotation.SuppressLint;

public final class DismissDialogRunnable implements Runnable {
    public final ReturnDialogHolder holder;

    public DismissDialogRunnable(ReturnDialogHolder returnDialog) {
        this.holder = returnDialog;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void run() {
        // The null and isShowing checks make a run with no dialog, or with one already closed, do
        // nothing.
        if (holder.owner.dialog != null) {
            if (holder.owner.dialog.isShowing()) {
                holder.owner.dialog.dismiss();
            }
        }
    }
}
