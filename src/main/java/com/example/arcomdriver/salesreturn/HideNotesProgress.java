/*
 * Runnable that sets the notes fragment's no_record_data_networkErr view, reached through the
 * task's holder, to GONE. ShowNotesProgress sets the same view back to VISIBLE.
 */
package com.example.arcomdriver.salesreturn;

import android.annotation.SuppressLint;
import android.view.View;

/** Hides the notes progress view. */
public final class HideNotesProgress implements Runnable {
    public final LoadSalesDetailsTask owner;

    public HideNotesProgress(LoadSalesDetailsTask owner) {
        this.owner = owner;
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public final void run() {
        this.owner.holder.no_record_data_networkErr.setVisibility(View.GONE);
    }
}
