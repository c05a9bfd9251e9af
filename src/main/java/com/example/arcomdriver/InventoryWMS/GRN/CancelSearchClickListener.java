/*
 * Closes the advanced search dialog without filtering. It reads advSearchDialog from the activity
 * at click time, so it dismisses the dialog most recently stored there.
 */
package com.example.arcomdriver.InventoryWMS.GRN;

import android.view.View;

public final class CancelSearchClickListener implements View.OnClickListener {
    public final AdvSearchClickListener owner;

    public CancelSearchClickListener(AdvSearchClickListener dialog) {
        this.owner = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.owner.activity.advSearchDialog.dismiss();
    }
}
