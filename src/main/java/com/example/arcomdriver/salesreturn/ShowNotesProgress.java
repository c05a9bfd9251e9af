/*
 * Runnable that sets the notes fragment's no_record_data_networkErr view, reached through the
 * task's holder, to VISIBLE. HideNotesProgress sets the same view to GONE.
 */
package com.example.arcomdriver.salesreturn;

import android.annotation.SuppressLint;
import android.view.View;

/** Shows the notes progress view. */
public final class ShowNotesProgress implements Runnable {
    public final LoadSalesDetailsTask owner;

    public ShowNotesProgress(LoadSalesDetailsTask owner) {
        this.owner = owner;
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public final void run() {
        this.owner.holder.no_record_data_networkErr.setVisibility(View.VISIBLE);
    }
}
