/*
 * Dismisses the activity's activeDialog on click, the same as the cancel listener; activeDialog
 * must be set before the button is pressed, since it is not null-checked.
 */
package app.host;

import android.view.View;

import com.example.arcomdriver.InventoryWMS.PurchaseOrder.Activity_PoList;

public final class CloseDialogClickListener implements View.OnClickListener {

    public final Activity_PoList activity;

    public CloseDialogClickListener(Activity_PoList activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        // dismiss the dialog box
        this.activity.activeDialog.dismiss();
    }
}
