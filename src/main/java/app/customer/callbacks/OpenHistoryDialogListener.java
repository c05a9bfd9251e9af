/*
 * Dialog button handler that starts the customer history screen from the create-customer screen,
 * with no extras, and then dismisses the dialog.
 */
package app.customer.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import com.example.arcomdriver.customer.Activity_CreateMasterCustomer;
import com.example.arcomdriver.customer.Activity_CustomerHistory;

public final class OpenHistoryDialogListener implements DialogInterface.OnClickListener {

    public final Activity_CreateMasterCustomer activity;

    public OpenHistoryDialogListener(Activity_CreateMasterCustomer activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, Activity_CustomerHistory.class);
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
