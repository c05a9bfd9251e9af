/*
 * Dialog button handler that starts Activity_InvoiceHistory from Activity_GenerateInvoice and then
 * dismisses the dialog whose button was pressed, whichever button index arrives. Unlike
 * OpenHistoryAndDismissListener, it gets the dialog from the callback instead of storing it.
 */
package app.invoice;

import android.content.DialogInterface;
import android.content.Intent;

import com.example.arcomdriver.invoice.Activity_GenerateInvoice;
import com.example.arcomdriver.invoice.Activity_InvoiceHistory;

public final class OpenInvoiceHistoryListener implements DialogInterface.OnClickListener {
    public final Activity_GenerateInvoice activity;

    public OpenInvoiceHistoryListener(Activity_GenerateInvoice activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.startActivity(new Intent(this.activity, Activity_InvoiceHistory.class));
        dialogInterface.dismiss();
    }
}
