/*
 * Dialog button handler that saves a draft when Activity_CreateInvoice's invoiceStatus is exactly
 * "Draft" and submits the invoice for any other status. The button index is ignored, and the
 * dialog is not dismissed here.
 */
package app.invoice;

import android.content.DialogInterface;

import com.example.arcomdriver.invoice.Activity_CreateInvoice;

public final class InvoiceStatusClickListener implements DialogInterface.OnClickListener {
    public final Activity_CreateInvoice activity;

    public InvoiceStatusClickListener(Activity_CreateInvoice activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (this.activity.invoiceStatus.equals("Draft")) {
            this.activity.saveDraftInvoice();
        } else {
            this.activity.submitInvoice();
        }
    }
}
