/*
 * Closes the current advanced search dialog without changing the shown shipments or the stored
 * filters.
 */
package com.example.arcomdriver.InventoryWMS.Ship;

import android.view.View;

public final class CancelDialogListener implements View.OnClickListener {
    public final AdvSearchListener listener;

    public CancelDialogListener(AdvSearchListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        listener.shipList.advSearchDialog.dismiss();
    }
}
