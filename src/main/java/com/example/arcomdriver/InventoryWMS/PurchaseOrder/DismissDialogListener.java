/*
 * Dismisses the given dialog on click. The product picker uses it as the toolbar navigation
 * action, closing without running save.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
