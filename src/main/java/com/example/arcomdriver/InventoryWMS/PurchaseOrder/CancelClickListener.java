/*
 * Dismisses the given dialog on click. The product picker attaches it to its clear button, so the
 * dialog closes without running save.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.app.Dialog;
import android.view.View;

public final class CancelClickListener implements View.OnClickListener  {
    public final Dialog dialog;

    public CancelClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
