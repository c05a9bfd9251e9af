/*
 * Click handler for a button in the payment dialog, with the same behaviour as
 * PaymentDialogHistoryClickListener: it starts the invoice history screen, then dismisses the
 * given dialog.
 */
package app.deliver;

import android.content.Intent;
import android.view.View;

import com.example.arcomdriver.invoice.Activity_InvoiceHistory;
import com.example.arcomdriver.payments.Activity_InvoicePayments;

// Opens the invoice history from the payment dialog and closes the dialog.
public final class PaymentDialogHistoryClickListenerAlt implements View.OnClickListener {
    public final Activity_InvoicePayments activity;
    public final androidx.appcompat.app.AlertDialog dialog;

    public PaymentDialogHistoryClickListenerAlt(Activity_InvoicePayments activity, androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The payments activity is not finished, so back navigation from the history screen
        // returns to it.
        activity.startActivity(new Intent(activity, Activity_InvoiceHistory.class));
        dialog.dismiss();
    }
}
