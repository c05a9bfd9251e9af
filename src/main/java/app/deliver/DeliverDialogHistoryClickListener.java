/*
 * Click handler for a button in the delivery dialog: it starts the invoice history screen from the
 * delivery activity, then dismisses the dialog it was built with.
 */
package app.deliver;

import android.content.Intent;
import android.view.View;

import com.example.arcomdriver.invoice.Activity_InvoiceHistory;
import com.example.arcomdriver.payments.Activity_InvoiceDeliver;

// Opens the invoice history from the delivery dialog and closes the dialog.
public final class DeliverDialogHistoryClickListener implements View.OnClickListener {
    public final Activity_InvoiceDeliver activity;
    public final androidx.appcompat.app.AlertDialog dialog;

    public DeliverDialogHistoryClickListener(Activity_InvoiceDeliver activity, androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissing the dialog does not finish the delivery activity, so that activity stays on
        // the back stack below the history screen.
        activity.startActivity(new Intent(activity, Activity_InvoiceHistory.class));
        dialog.dismiss();
    }
}
