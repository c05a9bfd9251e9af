/*
 * Dialog button listener on Activity_UpdateMasterCustomer that opens Activity_CustomerHistory and
 * then closes the dialog.
 */
package app.customer.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import com.example.arcomdriver.customer.Activity_CustomerHistory;
import com.example.arcomdriver.customer.Activity_UpdateMasterCustomer;

public final class OpenHistoryAndDismissClickListener implements DialogInterface.OnClickListener {
    public final Activity_UpdateMasterCustomer customer;

    public OpenHistoryAndDismissClickListener(Activity_UpdateMasterCustomer activity) {
        this.customer = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity_UpdateMasterCustomer activity = this.customer;
        Intent intent = new Intent(activity, Activity_CustomerHistory.class);
        // The update screen is not finished, so going back from the history returns to it. The
        // dialog is dismissed after the launch is requested.
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
