/*
 * Dialog button handler that opens the invoice history screen from the create invoice screen and
 * then dismisses the dialog. The create screen is not finished here, so it stays underneath.
 */
package app.invoice;

import android.content.DialogInterface;
import android.content.Intent;

import com.example.arcomdriver.invoice.Activity_CreateInvoice;
import com.example.arcomdriver.invoice.Activity_InvoiceHistory;

public final class GoToHistoryClickListener implements DialogInterface.OnClickListener {
    public final Activity_CreateInvoice activity;

    public GoToHistoryClickListener(Activity_CreateInvoice activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(this.activity, Activity_InvoiceHistory.class);
        this.activity.startActivity(intent);
        dialog.dismiss();
    }
}
