/*
 * Click handler that dismisses the PO list activity's activeDialog, which must be non-null at
 * click time because it is dereferenced directly.
 */
package app.host;

import android.view.View;

import com.example.arcomdriver.InventoryWMS.PurchaseOrder.Activity_PoList;

public final class CancelDialogClickListener implements View.OnClickListener {

    public final Activity_PoList activity;

    public CancelDialogClickListener(Activity_PoList activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.activeDialog.dismiss();
    }
}
